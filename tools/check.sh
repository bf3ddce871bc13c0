#!/usr/bin/env bash
# Compile check for work in progress: copies the tree to a private folder and runs the Kotlin
# compiler over every source file (no out-of-build list, no kapt), printing only the errors.
# Usage: tools/check.sh NAME   (NAME picks /tmp/check-NAME; output also in /tmp/check-NAME.log)
set -uo pipefail
name=${1:-default}
dst=/tmp/check-$name

rm -rf "$dst" && mkdir -p "$dst"
(cd "$(dirname "$0")/.." && tar cf - --exclude=./target --exclude=./.git .) | (cd "$dst" && tar xf -)
: > "$dst/tools/out-of-build.txt"
[ -d "$dst/src/main/res" ] || cp -r "$dst/tools/min-res" "$dst/src/main/res"
cd "$dst"
mvn -o -B -q compile -Dkapt.phase=none > /tmp/check-$name.full.log 2>&1
grep -E "^\[ERROR\] /|error:" /tmp/check-$name.full.log | sed "s#^\[ERROR\] ##; s#$dst/target/src-main/##; s#$dst/##" > /tmp/check-$name.log
echo "$(wc -l < /tmp/check-$name.log) errors -> /tmp/check-$name.log (whole output: /tmp/check-$name.full.log)"
