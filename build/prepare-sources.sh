#!/usr/bin/env bash
# Generate-sources step of the Maven build (see pom.xml):
#  1. copies src/main/java, less the excluded files, and the stand-ins in stubs/ to
#     target/included-src (ObjectBox's stand-in only on Arm);
#  2. unpacks every AAR that Maven copied to target/aars: its classes into target/classes,
#     its res/ and package for aapt (support-library AARs give classes only);
#  3. pins the numbered resource ids with a generated public.xml;
#  4. links the resources with aapt into R classes and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK_RES=$1; OBJECTBOX_STANDIN=$2; shift 2
EXCLUDED="${*:-}"
T=target

rm -rf $T/included-src && mkdir -p $T/included-src $T/classes
cp -r src/main/java/. $T/included-src/
# (paths may hold globs: ?? stands for the $$ of the ARouter file names, which Maven would read)
for f in $EXCLUDED; do rm -f $T/included-src/$f; done
[ -d stubs ] && cp -r stubs/. $T/included-src/
# ObjectBox's stand-in only where its native library is missing (see the pom's profiles)
[ "$OBJECTBOX_STANDIN" = true ] || rm -rf $T/included-src/io/objectbox

RES_ARGS=() PACKAGES=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aars/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes; done
  case $name in com.android.support.*|android.arch.*) continue ;; esac
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
done
# Our packages that read R directly
PACKAGES+=(com.tormeren.community com.tormeren.data app.device.floatview)

rm -rf $T/res && mkdir -p $T/res && { [ ! -d src/main/res ] || cp -r src/main/res/. $T/res/; }
python3 build/public_xml.py src/main/java $T/res/values/public.xml $T/res "${RES_ARGS[@]/#-S/}"

mkdir -p $T/generated-sources/r
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S $T/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")"
