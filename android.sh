# Run by the pom: unpacks the AARs, makes R and the resources and tells Robolectric of them.
set -e
cd target
res= packages=
for aar in dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  [ ! -d "$dir/res" ] || res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p generated-sources/r classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" -J generated-sources/r -F app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/app.ap_" "${PWD%/target}/src/main/AndroidManifest.xml" > classes/com/android/tools/test_config.properties
