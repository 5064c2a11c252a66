#!/usr/bin/env bash
# Run by the pom in generate-sources. Maven puts no AAR on a class path, so this unpacks each
# library AAR's classes into target/classes (test-scope ones into target/test-classes), then has
# Debian's aapt make R for the app, its utility package and every library with resources, and the
# resource package (target/resources.ap_) that Robolectric runs the app from.
set -euo pipefail
target_sdk="$1"
framework=/usr/share/android-framework-res/framework-res.apk
out=target
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

res_args=()
packages=(com.alterel.widerpay.myutils)
while IFS= read -r aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-unpacked/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  case "$aar" in */test/*) classes="$out/test-classes" ;; *) classes="$out/classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
  done
  if [ "$classes" = "$out/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < <(find "$out/aars" -name '*.aar' | sort)

aapt package -f -m --auto-add-overlay \
  --min-sdk-version 21 --target-sdk-version "$target_sdk" \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

echo "android_resource_apk=$(pwd)/$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
