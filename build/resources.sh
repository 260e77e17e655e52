#!/usr/bin/env bash
# Build step run by Maven (generate-sources): links the parts of the sources that are in the
# build into target/src, unpacks the AARs' classes into target/classes,
# compiles every AAR's and the app's resources with aapt2, links them against Debian's
# framework-res.apk into target/resources.ap_ with the ids of the checked-in R.java files, writes
# the R classes of the packages that have none checked in, and Robolectric's test_config.properties.
set -euo pipefail
target=$1
sources=${2:-build/sources.txt}
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
x=$target/aar-x
flat=$target/flat
mkdir -p "$x" "$flat" "$target/classes" "$target/generated-sources/r"

# The parts of src/main/java that are in the build (build/sources.txt or -Dsources.list), linked
# into target/src.
rm -rf "$target/src"
# Their tests (src/test/java: a listed folder's tests, a listed file's folder's, and those of stubs/)
# into target/test-src.
rm -rf "$target/test-src" && mkdir -p "$target/test-src"
parts=$(grep -v '^\s*\(#\|$\)' "$sources" | sort -u)
for part in $parts; do
    mkdir -p "$target/src/$(dirname "$part")"
    ln -sfn "$base/src/main/java/$part" "$target/src/$part"
done
[ -d "$base/src/test/java" ] && (cd "$base/src/test/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') |
while read -r test; do
    dir=$(dirname "$test")
    for part in $parts stub; do
        [ -f "$base/src/main/java/$part" ] && part=$(dirname "$part")
        case "$dir/" in "$part"/*)
            mkdir -p "$target/test-src/$dir"
            ln -sfn "$base/src/test/java/$test" "$target/test-src/$test"
            break;;
        esac
    done
done

res_args=()
extra=(com.mellano.insurance com.view.widget com.dialog.widget com.gallaria.widget com.basics
       com.peldavio.audio com.peldavio.video com.garbelix.multiselectattachment)
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$x/$name
    if [ ! -e "$dir/.unpacked" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
            # Kotlin finds the top-level functions of -ktx libraries through their .kotlin_module files.
            [ -e "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
        fi
        touch "$dir/.unpacked"
    fi
    [ -e "$flat/$name.zip" ] && res_args+=(-R "$flat/$name.zip")
    if [ -s "$dir/R.txt" ]; then
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
res_args+=(-R "$flat/app.zip")

# Every id that a checked-in R.java holds, pinned for the app's package.
find "$base/src/main/java" -name R.java -print0 | xargs -0 awk '
    /class [a-z_]+ *\{/ { match($0, /class [a-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
    type != "styleable" && /static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/ {
        line = $0; sub(/.*static final int /, "", line); gsub(/[ ;]/, "", line); split(line, kv, "=")
        value = kv[2] ~ /^0x/ ? kv[2] : sprintf("0x%08x", kv[2])
        print "com.mellano.safeproduction:" type "/" kv[1] " = " tolower(value)
    }' | sort -u > "$target/stable-ids.txt"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
    --auto-add-overlay "${res_args[@]}" "${assets[@]}" --stable-ids "$target/stable-ids.txt" \
    --java "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${extra[*]}")"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.mellano.safeproduction
EOF
