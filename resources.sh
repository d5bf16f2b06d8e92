# Build step run by mvn: compiles the manifest and src/main/res with aapt into target/app.apk, the
# resource package that Robolectric loads, with each id pinned to its value in R.java; then takes
# classes.jar out of androidx.test:monitor's AAR ($2) for the test class path.
set -e
rm -rf target/res
mkdir -p target
cp -r src/main/res target/res
awk 'BEGIN { print "<resources>" }
/class [a-z]+ \{/ { type = $5 }
/ = 0x/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
  print "  <public type=\"" type "\" name=\"" name "\" id=\"" $6 "\"/>" }
END { print "</resources>" }' src/main/java/com/braneria/app/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/app.apk
cd target && jar xf "$2" classes.jar
