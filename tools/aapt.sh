#!/usr/bin/env bash
# Resource step of the build (run by Maven in generate-sources): compiles src/main/res and each
# AAR's res/ (the AARs that Maven lists in target/aars.txt) with aapt2, links them into target/resources.ap_ and writes the R classes to
# target/generated-sources/r. Each AAR's classes.jar (and libs/*.jar) is unpacked into target/classes
# so that it is on the compile and test class path.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/res-zips" "$t/generated-sources/r"
mkdir -p "$t/res-zips" "$t/generated-sources/r" "$t/classes"
libs=()
pkgs=(cj.mobile com.elsavia.meetingsdk com.elsavia.common com.iflytek.scmpframebase com.iflytek.hydra.framework
      com.iflytek.oshall.biometric.wst com.iflytek.mobile.scmpframe.push com.iflytek.plugin.download
      com.eldero.android.jssdklib com.alnerel.hxcertcore)
rm -rf "$t/aars"
for file in $(tr ':' ' ' < "$t/aars.txt"); do
  name=$(basename "$file" .aar)
  aar=$t/aars/$name/
  mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
  for j in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$j" ] && (cd "$t/classes" && unzip -qo "$j")
  done
  case "$file" in */com/android/support/*|*/android/arch/*) continue ;; esac
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    aapt2 compile --dir "$aar/res" -o "$t/res-zips/$name.zip"
    libs+=(-R "$t/res-zips/$name.zip")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
aapt2 compile --dir "$base/src/main/res" -o "$t/res-zips/app.zip"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -o "$t/resources.ap_" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
  --java "$t/generated-sources/r" --auto-add-overlay --stable-ids "$base/stable-ids.txt" -A "$base/src/main/assets" \
  "${libs[@]}" -R "$t/res-zips/app.zip" --extra-packages "$extra"
