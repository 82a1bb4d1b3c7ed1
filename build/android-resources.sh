#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/aars (classes into target/classes) and runs aapt:
# R sources for the app and every library package, and the resource apk Robolectric loads.
set -euo pipefail
target="$1"
framework="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
unpacked="$target/aar-unpacked"
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r"

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$unpacked/$name"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for lib in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$lib" ] && (cd "$target/classes" && jar xf "$lib")
    done
    # AndroidX resources clash with support 28 in aapt; their classes are kept.
    case "$name" in androidx.*) continue ;; esac
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    "${res_args[@]}" \
    -A "$root/src/main/assets" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    --custom-package com.selvedex.restoration \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"
