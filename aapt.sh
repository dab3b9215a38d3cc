#!/bin/bash
# Unpacks the .aar libraries Maven copied to target/aars, puts their classes on the classpath
# (target/classes), and has Debian's aapt make R (app and libraries) and the resource apk
# that Robolectric loads (target/resources.ap_).
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/aar
res=(-S src/main/res)
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes 2>/dev/null || [ $? = 1 ]  # 1: a warning, such as an empty jar
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for aar in $T/test-aars/*.aar; do
    [ -f "$aar" ] && unzip -p "$aar" classes.jar > "${aar%.aar}.jar"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -F $T/resources.ap_
