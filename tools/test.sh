#!/usr/bin/env bash
# Runs tests on work in progress in a private copy, so that several people can build at once.
# Usage: tools/test.sh NAME [TEST-PATTERN]   e.g. tools/test.sh h1 'LoginTest,LogoutTest'
# The copy is /tmp/test-NAME; Maven's output goes to /tmp/test-NAME.log, the failures are printed.
set -uo pipefail
name=$1; pattern=${2:-}
dst=/tmp/test-$name
mkdir -p "$dst"
# refresh the copy's sources, keeping its target/ (aapt and the AARs needn't be redone)
rm -rf "$dst/src" "$dst/stubs" "$dst/tools" "$dst/pom.xml"
(cd "$(dirname "$0")/.." && tar cf - --exclude=./target --exclude=./.git .) | (cd "$dst" && tar xf -)
cd "$dst" && rm -rf target/test-classes target/kotlin-test-classes
export MAVEN_OPTS="-Xmx2g"
mvn -o -B test ${pattern:+-Dtest="$pattern"} -Dsurefire.failIfNoSpecifiedTests=false > /tmp/test-$name.log 2>&1
rc=$?
grep -E "Tests run:|FAIL|ERROR\] .*(Test|\.kt|\.java)|error:" /tmp/test-$name.log | grep -v "^\[INFO\]" | head -40
echo "exit $rc (whole output: /tmp/test-$name.log; reports: $dst/target/surefire-reports)"
