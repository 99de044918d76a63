#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Maven puts no AAR on a class path, so this
# unpacks each AAR's classes into the output folders, has aapt build R and the resource table
# from src/main/res and the libraries' res, writes the config Robolectric reads to find the app,
# and makes the stand-in backend's self-signed certificate.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
exploded=$target/aar/exploded
mkdir -p "$exploded" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=() packages=()
unpack() { # $1: folder of AARs, $2: where their classes go
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$exploded/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2"
        done
        if [ "$2" = "$target/classes" ]; then
            [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
            if [ -f "$dir/R.txt" ]; then
                packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
            fi
        fi
    done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.dortatra.user
EOF

# The stand-in backend's key (target/stub-key.p12) and the trust store that the JVM running the
# app is given (target/stub-trust.p12); neither is committed.
if [ ! -f "$target/stub-trust.p12" ]; then
    rm -f "$target/stub-key.p12" "$target/stub.crt"
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1 \
        -keystore "$target/stub-key.p12" -storetype PKCS12 -storepass changeit -noprompt
    keytool -exportcert -alias stub -keystore "$target/stub-key.p12" -storepass changeit \
        -file "$target/stub.crt"
    keytool -importcert -alias stub -file "$target/stub.crt" -keystore "$target/stub-trust.p12" \
        -storetype PKCS12 -storepass changeit -noprompt
fi
