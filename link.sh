# Run by Maven: unpacks the AARs and links all resources into R classes and the apk.
set -e
cd target
rm -rf classes lib r
mkdir -p classes lib r
S= A= P=
for f in aar/*.aar; do
  d=lib/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && S="$S -S $d/res"
  [ -d "$d/assets" ] && A="$A -A $d/assets"
  [ -s "$d/R.txt" ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
# aapt v1 knows none of these newer forms
find lib -path '*/res/values*' -name '*.xml' | xargs -r sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
find lib -path '*/res/layout*' -name '*.xml' | xargs -r sed -i 's/"@id\//"@+id\//g'
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -A ../src/main/assets $A -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages noval.reader.lfive$P -J r -F app.ap_
