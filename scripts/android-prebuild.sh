#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:
#   android-prebuild.sh <basedir> <build dir> <framework-res.apk>
# Needs aapt, android-framework-res and unzip (Debian; scripts/install-android-tools.sh) and the JDK.
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar/{main,test}/*.aar and puts
#     its classes on the class path by extracting classes.jar (+ libs/*.jar) into target/classes
#     (resp. target/test-classes for test-scope AARs such as androidx.test:monitor);
#  2. jetifies the support-library jars copied to target/jetify/ (Glide 3) into target/classes;
#  3. runs aapt over the app's res/ + every AAR's res/: R.java for the app and for every AAR
#     package (target/generated-sources/r) and a resource APK with the assets (target/resources.ap_);
#     framework attrs newer than the API-29 framework-res.apk (scripts/framework-attrs.txt, e.g.
#     android:lStar of API 31, used by androidx.core >= 1.7) come from a small shim APK built here;
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
shopt -s inherit_errexit
shopt -s nullglob
base=$1
target=$2
framework=$3
manifest="$base/src/main/AndroidManifest.xml"

command -v aapt >/dev/null || { echo "aapt not found: run scripts/install-android-tools.sh" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: run scripts/install-android-tools.sh" >&2; exit 1; }

unpack() { # <file.aar> <classes dir>: unzips the AAR next to itself, prints that dir
  local dir=${1%.aar}
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir"
    unzip -qo "$1" -d "$dir"
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand: rewrite to <item type="id" name="x"/>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  mkdir -p "$2"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -x 'META-INF/*' -d "$2" 2>"$dir.unzip.log" \
      || [ $? -eq 11 ] || { cat "$dir.unzip.log" >&2; exit 1; } # 11: the jar has no META-INF
  done
  echo "$dir"
}

res_args=(-S "$base/src/main/res")
packages=()
for file in "$target"/aar/main/*.aar; do
  aar=$(unpack "$file" "$target/classes") || exit 1
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)")
  fi
done
for file in "$target"/aar/test/*.aar; do
  aar=$(unpack "$file" "$target/test-classes") || exit 1
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    echo "warning: test AAR $aar has resources; they are not linked" >&2
  fi
done

jars=("$target"/jetify/*.jar)
# support-library AARs (UCrop): their classes.jar is jetified like the jars, their layouts get the
# androidx names, their res is linked like any other AAR's
for file in "$target"/jetify/*.aar; do
  dir=${file%.aar}
  rm -rf "$dir" && unzip -qo "$file" -d "$dir"
  find "$dir/res" -name '*.xml' -exec sed -i 's#android\.support\.v7\.widget\.#androidx.appcompat.widget.#g' {} +
  jars+=("$dir/classes.jar")
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
done
if [ ${#jars[@]} -gt 0 ]; then
  java "$base/scripts/Jetify.java" "$target/classes" "${jars[@]}"
fi

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

includes=(-I "$framework")
attrs="$base/scripts/framework-attrs.txt" # lines: <name> <id from android.R.attr> <format>
if [ -f "$attrs" ] && grep -q '^[^#]' "$attrs"; then
  shim="$target/framework-shim"
  rm -rf "$shim" && mkdir -p "$shim/res/values"
  echo '<manifest package="android"/>' > "$shim/AndroidManifest.xml"
  { echo '<resources>'
    grep '^[^#]' "$attrs" | while read -r name id format; do
      echo "  <attr name=\"$name\" format=\"$format\"/><public type=\"attr\" name=\"$name\" id=\"$id\"/>"
    done
    echo '</resources>'; } > "$shim/res/values/attrs.xml"
  aapt package -f -x -M "$shim/AndroidManifest.xml" -S "$shim/res" -F "$shim.apk"
  includes+=(-I "$shim.apk")
fi

gen="$target/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  "${res_args[@]}" \
  "${assets[@]}" \
  "${includes[@]}" \
  -J "$gen" \
  ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_" \
  2> >(grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' >&2)

# Robolectric 4.18.1 (org.robolectric.internal.DefaultManifestFactory) reads exactly these three
# keys; the assets are read from the resource APK (aapt -A above).
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
PROPS
