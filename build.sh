#!/bin/bash
# Run by the pom with the android-all jar: puts the AARs' classes and R into target/classes,
# makes the resource apk with Debian's aapt and tells Robolectric where it and the manifest are.
set -e
t=target
mkdir -p $t/aar $t/gen $t/pins/values $t/classes/com/android/tools
# Pins EditActivity's drawable ids: each set takes consecutive ids in aapt's name order (set1, set10, ..., set2, ...).
id=$((0x7f0800d0))
{ echo '<resources>'
for set in border:14 prop:15 backdrop:19 effect:19 frame:10 texture:14 light:18 sticker:20; do
  [ ${set%:*} = sticker ] && id=$((0x7f08018e))
  for n in $(seq ${set#*:} | LC_ALL=C sort); do
    printf '<public type="drawable" name="%s%s" id="0x%x"/>\n' ${set%:*} $n $((id++))
  done
done
echo '</resources>'; } > $t/pins/values/public.xml
res=() packages=
for aar in $(sed -n 's/^[^=]*aar=//p' $t/aars.properties); do
  d=$t/aar/$(basename $aar .aar)
  unzip -qo $aar -d $d
  unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res+=(-S $d/res)
  [ -f $d/R.txt ] && packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay --extra-packages ${packages#:} -M src/main/AndroidManifest.xml \
  -S src/main/res -S $t/pins "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/resources.apk
javac -nowarn --release 8 -cp "$1" -d $t/classes $(find $t/gen -name '*.java')
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.apk" \
  > $t/classes/com/android/tools/test_config.properties
