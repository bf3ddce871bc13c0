#!/usr/bin/env bash
# Unpack every AAR copied to target/aars (their classes come as local.build:aar-classes, see
# install-local.sh), then compile app res + all AAR res with Debian's aapt into R.java + resources.ap_.
set -euo pipefail
PKG=com.seldavik.quotationSneh
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/generated-sources/r $T/res-app
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
RES_ARGS=()
PKGS=()
# aapt 1 rejects forward references (@id/x before @+id/x): make every id ref in non-values XML a @+id
fix_ids() { find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +; }
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar-x/$n
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 dialect fixes: <id name=x/> -> <item type="id">; no format= on android: attrs
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fix_ids "$d/res"
    RES_ARGS+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
# aapt 1 has no 'navigation' resource type: stage app res, move navigation/*.xml into xml/
cp -r src/main/res $T/res-app
NAVS=()
if [ -d $T/res-app/navigation ]; then
  mkdir -p $T/res-app/xml
  for f in $T/res-app/navigation/*.xml; do NAVS+=("$(basename "$f" .xml)"); mv "$f" $T/res-app/xml/; done
  rmdir $T/res-app/navigation
  grep -rl '@navigation/' $T/res-app | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
fix_ids $T/res-app
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S $T/res-app "${RES_ARGS[@]}" \
  -I $FW \
  --extra-packages "$EXTRA" \
  -J $T/generated-sources/r \
  -F $T/resources.ap_
# give R a 'navigation' class whose ids are the moved xml resources
if [ ${#NAVS[@]} -gt 0 ]; then
  R=$T/generated-sources/r/${PKG//.//}/R.java
  body=""
  for n in "${NAVS[@]}"; do
    v=$(sed -n "/class xml {/,/}/s/.*int $n=\(0x[0-9a-f]*\);.*/\1/p" "$R")
    body+="        public static final int $n=$v;"$'\n'
  done
  sed -i '$ d' "$R"   # drop the closing brace of class R
  printf '    public static final class navigation {\n%s    }\n}\n' "$body" >> "$R"
fi
