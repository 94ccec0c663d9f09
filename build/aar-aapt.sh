#!/bin/bash
# Unpacks the AARs that Maven resolved (classes into target/classes, test-only ones into
# target/test-classes), runs aapt over the app's and the libraries' resources to make R and the
# resource apk, and writes Robolectric's test_config.properties.
# Usage: build/aar-aapt.sh <app package> <framework-res.apk> [<app extra packages, colon-separated>]
set -euo pipefail
pkg="$1"; framework="$2"; app_extra="${3:-}"
base="$(pwd)"; t="$base/target"
mkdir -p "$t/aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unzip_to() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

res_args=(); packages=()
unpack() { # $1 aar file, $2 classes folder, $3 take resources (1/0)
  local aar="$1" dir name group
  group="$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")"
  name="$(basename "$aar" .aar)"; dir="$t/aars/${group}_${name}"
  if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip_to "$aar" "$dir"; fi
  [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$2"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$2"; done
  if [ "$3" = 1 ]; then
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    local p; p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$p" ] && [[ " ${packages[*]:-} " != *" $p "* ]] && packages+=("$p")
  fi
  return 0
}

IFS=':' read -r -a compile_aars < "$t/aar-compile.txt" || true
IFS=':' read -r -a test_aars < "$t/aar-test.txt" || true
for a in "${compile_aars[@]}"; do [ -n "$a" ] && unpack "$a" "$t/classes" 1; done
for a in "${test_aars[@]}"; do
  [ -n "$a" ] || continue
  [[ ":$(cat "$t/aar-compile.txt"):" == *":$a:"* ]] || unpack "$a" "$t/test-classes" 0
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra="$(IFS=:; echo "${packages[*]}")${app_extra:+:$app_extra}"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$t/generated-sources/r" \
  --custom-package "$pkg" --extra-packages "$extra" \
  -F "$t/app-resources.ap_"

# BuildConfig, as the Android build makes it for a debug build
cat > "$t/generated-sources/r/${pkg//.//}/BuildConfig.java" <<JAVA
package $pkg;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
JAVA

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app-resources.ap_
android_custom_package=$pkg
PROPS
