#!/usr/bin/env bash
# Installs into ~/.m2 the rebuilt artifacts the app's pom needs (see tools/*/pom.xml):
# kotlin-android-extensions for the unshaded compiler, dagger-android-support relocated to AndroidX,
# and local.build:aar-classes, the classes of every AAR the app depends on in one jar (Maven puts no
# AAR on the class path, and kapt reads no class folder of the build). Run it again after changing
# the pom's dependencies.
set -euo pipefail
cd "$(dirname "$0")"
M2=~/.m2/repository
if [ ! -f $M2/local/build/kotlin-android-extensions-unshaded/1.7.22/kotlin-android-extensions-unshaded-1.7.22.jar ]; then
  mvn -q -B install -f kotlin-android-extensions-unshaded/pom.xml
fi
if [ ! -f $M2/local/build/dagger-android-support-androidx/2.22.1/dagger-android-support-androidx-2.22.1.jar ]; then
  mvn -q -B dependency:get -Dartifact=com.google.dagger:dagger-android-support:2.22.1:aar -Dtransitive=false
  tmp=$(mktemp -d)
  unzip -p $M2/com/google/dagger/dagger-android-support/2.22.1/dagger-android-support-2.22.1.aar classes.jar > "$tmp/classes.jar"
  mvn -q -B install:install-file -Dfile="$tmp/classes.jar" -DgroupId=local.build -DartifactId=das-classes -Dversion=2.22.1 -Dpackaging=jar
  mvn -q -B install -f dagger-android-support-androidx/pom.xml
  rm -rf "$tmp"
fi
# the AARs' classes: rebuilt whenever the set of AARs changes
tmp=$(mktemp -d)
mvn -q -B -f ../pom.xml -P '!aar-classes' dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$tmp/aars"
stamp=$(ls "$tmp/aars" | sort | sha1sum | cut -c1-40)
dest=$M2/local/build/aar-classes/1.0
if [ "$(cat $dest/stamp 2>/dev/null)" != "$stamp" ] || [ ! -f $dest/aar-classes-1.0.jar ]; then
  mkdir -p "$tmp/classes"
  for aar in "$tmp"/aars/*.aar; do
    mkdir -p "$tmp/x" && rm -rf "$tmp"/x/* && unzip -q -o "$aar" -d "$tmp/x"
    for j in "$tmp"/x/classes.jar "$tmp"/x/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$tmp/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true
    done
  done
  (cd "$tmp/classes" && jar cf "$tmp/aar-classes.jar" .)
  mvn -q -B install:install-file -Dfile="$tmp/aar-classes.jar" -DgroupId=local.build -DartifactId=aar-classes -Dversion=1.0 -Dpackaging=jar
  echo "$stamp" > $dest/stamp
fi
rm -rf "$tmp"
