#!/usr/bin/env bash
# Makes the AARs that Maven resolved usable by kotlinc, javac and Robolectric (run by Maven in generate-sources):
#   1. unzips each AAR's classes.jar and libs/*.jar into target/classes (test-scoped AARs: target/test-classes)
#   2. copies each AAR's res/ to target/android/res/<aar>, rewritten by aapt1-compat.pl for Debian's aapt
#   3. runs aapt2 over the app's res + every library's res: the app's R.java, R.txt and resources.ap_
#   4. writes one R.java per library package from that library's R.txt (library-r.pl)
#   5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Usage: android-resources.sh <basedir> <build dir> <main AAR list> <test AAR list>
# (the lists are ':'-separated paths, as written by maven-dependency-plugin:build-classpath)
set -euo pipefail
shopt -s nullglob
base=$1; target=$2; main_list=$3; test_list=$4
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
out=$target/android
gen=$target/generated-sources/aapt
cfg=$target/generated-test-resources/robolectric/com/android/tools
stamp=$out/.done

command -v aapt2 >/dev/null || { echo "aapt2 not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

# Up to date? (mvn clean, or any change to the inputs, reruns everything)
if [ -f "$stamp" ] && [ -d "$target/classes/androidx" ] && \
   [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/tools" "$main_list" "$test_list" \
             "$base/pom.xml" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  echo "android-resources: up to date"; exit 0
fi

rm -rf "$out" "$gen" "$cfg"
mkdir -p "$out/aar" "$out/res" "$out/assets" "$gen" "$cfg" "$target/classes" "$target/test-classes"
: > "$out/aars.txt"

unpack() {  # $1 = ':'-separated AAR paths, $2 = where their classes go
  local aar name dir jar
  { tr ':' '\n' < "$1"; echo; } | while IFS= read -r aar; do
    [[ $aar == *.aar ]] || continue
    name=$(basename "$aar" .aar); dir=$out/aar/$name
    mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || true
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ ! -f "$jar" ] || unzip -qqo "$jar" -d "$2"   # keeps META-INF/*.kotlin_module: kotlinc needs them
    done
    [ ! -d "$dir/assets" ] || cp -r "$dir/assets/." "$out/assets/"
    echo "$name" >> "$out/aars.txt"
  done
}
unpack "$main_list" "$target/classes"
unpack "$test_list" "$target/test-classes"
rm -f "$target"/{classes,test-classes}/META-INF/MANIFEST.MF "$target"/{classes,test-classes}/module-info.class

# Library res dirs in Maven's resolution order: a library comes before its dependencies; the app's
# own res comes first of all. aapt2 below links them in reverse, so that the app wins.
res_args=(-S "$base/src/main/res")
lib_r=()
links=()
while IFS= read -r name; do
  dir=$out/aar/$name
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -z "$pkg" ] || [ ! -s "$dir/R.txt" ] || lib_r+=("$pkg=$dir/R.txt")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$out/res/$name"
  res_args+=(-S "$out/res/$name")
done < "$out/aars.txt"

aapt dump resources "$framework" \
  | sed -n 's#.*spec resource 0x01[0-9a-f]* android:\([a-z]*/[A-Za-z0-9_.]*\).*#\1#p' > "$out/framework-resources.txt"
perl "$base/tools/aapt1-compat.pl" "$out/res" "$out/framework-resources.txt"

# aapt2 (Debian's, API 29 framework) compiles each res folder, then links them all as overlays, where a
# later one wins: libraries in reverse resolution order (a dependency before its users), the app last.
# aapt2 numbers the types as the app's shipped library R classes expect (attr 0x03, color 0x05, id 0x08,
# integer 0x09), and res/values/public.xml pins their entries.
mkdir -p "$out/flat"
for s in "${res_args[@]}"; do
  [ "$s" != -S ] || continue
  [ "$s" = "$base/src/main/res" ] && name=app || name=$(basename "$s")
  aapt2 compile --dir "$s" -o "$out/flat/$name.zip"
  links=(-R "$out/flat/$name.zip" "${links[@]}")
done
# The manifest's API 34 service type specialUse is unknown to the API 29 framework: aapt2 gets the
# manifest without it (Robolectric reads the full manifest below).
mkdir -p "$out/aapt"
sed 's/ android:foregroundServiceType="specialUse"//' "$base/src/main/AndroidManifest.xml" > "$out/aapt/AndroidManifest.xml"
aapt2 link -o "$out/resources.ap_" --manifest "$out/aapt/AndroidManifest.xml" -I "$framework" \
  --auto-add-overlay --no-version-vectors --warn-manifest-validation \
  --java "$gen" --output-text-symbols "$out/R.txt" \
  --min-sdk-version 24 --target-sdk-version 35 \
  "${links[@]}"
perl "$base/tools/library-r.pl" "$out/R.txt" "$gen" "$base/src/main/java" "${lib_r[@]}"

# Robolectric reads this from the test class path. The app's manifest is used as is: library manifests
# (providers such as androidx.startup's InitializationProvider) are not merged in.
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
cp "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"
[ ! -d "$base/src/main/assets" ] || cp -r "$base/src/main/assets/." "$out/assets/"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$out/AndroidManifest.xml
android_merged_assets=$out/assets
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
touch "$stamp"
echo "android-resources: $(wc -l < "$out/aars.txt") AARs, ${#lib_r[@]} library R classes, $out/resources.ap_"
