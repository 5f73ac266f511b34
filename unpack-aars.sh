#!/usr/bin/env bash
# Puts the aars' classes on the classpath (Maven does not) and has aapt make R and the
# resource apk that Robolectric loads. Called by the build in generate-sources.
set -euo pipefail
res=() pkgs=()
unpack() { # list of aars, target folder for their classes, list of aars to leave out
    mkdir -p "$2"
    for aar in $(tr ':' '\n' < "$1" | grep -vxFf <(tr ':' '\n' < "${3:-/dev/null}")); do
        dir=target/aars/$(basename "$aar" .aar)
        mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
        for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
        done
        rm -rf "$2/META-INF"
        [ -d "$dir/res" ] && res+=(-S "$dir/res") || true
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    done
}
unpack target/aars-main.txt target/classes
unpack target/aars-test.txt target/test-classes target/aars-main.txt
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --custom-package com.cydanix.singlewikia --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
