#!/bin/bash
# Unpacks the AARs onto the class path and runs Debian's aapt over the app's and the AARs'
# resources: it makes com.mivalin.android.R (and the libraries' R classes) and the resource
# package Robolectric reads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if [ -f $T/resources.ap_ ] && [ -z "$(find src/main/AndroidManifest.xml src/main/res src/main/assets \
     $T/aars.txt "$0" -newer $T/resources.ap_ 2>/dev/null | head -1)" ]; then exit 0; fi
mkdir -p $T/classes $T/aars $T/generated-sources/r $T/test-classes/com/android/tools
cp src/main/AndroidManifest.xml $T/AndroidManifest.xml
res=(); pkgs=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -I $FRAMEWORK -M $T/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
PROPS
