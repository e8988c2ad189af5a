#!/bin/sh
# Unpacks each AAR dependency, puts its classes on javac's class path (target/classes) and
# builds R and the resource table with Debian's aapt.
set -e
base="$1"
target="$2"
aars="$target/aar"
classes="$target/classes"
gen="$target/generated-sources/r"
mkdir -p "$classes" "$gen"
res_args=""
packages=""
for aar in "$aars"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && unzip -q -o "$aar")
    fi
    if [ -f "$dir/classes.jar" ]; then
        (cd "$classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*') || [ $? -eq 11 ]
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args="$res_args -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
done
packages="${packages#:}"
extra=""
assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
[ -n "$packages" ] && extra="--extra-packages $packages"
aapt package -f -m --auto-add-overlay $extra \
    -J "$gen" \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" $res_args \
    $assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_"
