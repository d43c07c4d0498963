#!/usr/bin/env bash
# The build's single shell step. Maven runs it (exec-maven-plugin in module android-prep,
# phase generate-sources) after dependency:copy has put every AAR into $OUT/aar-files*/.
# Usage: prep.sh <app package> <output dir>      (run from anywhere; paths are repo-relative)
#   1. $OUT/aars/<g>-<a>/     exploded AARs (their classes.jar are system-scope deps of android-app)
#   2. $OUT/filtered-src/     src/main/java minus the entries of excluded-sources.txt
#   3. $OUT/aar-res/<g>-<a>/  each AAR's res/, patched for aapt v1 + API-29 framework-res
#   4. aapt v1 -> app R.java (into filtered-src), $OUT/R.txt, $OUT/resources.ap_
#   5. a slim R.java per AAR package (its R.txt symbols, final ids from $OUT/R.txt)
set -euo pipefail
shopt -s globstar nullglob
PKG="$1"; OUT="$2"
cd "$(dirname "$0")"   # repo root
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
SRC=$OUT/filtered-src
RES=$OUT/aar-res

# ---- 1. explode the AARs
for kind in "" "-test"; do
  rm -rf "$OUT/aars$kind"; mkdir -p "$OUT/aars$kind"
  for f in "$OUT/aar-files$kind"/*.aar; do
    unzip -q -o "$f" -d "$OUT/aars$kind/$(basename "$f" .aar)"
  done
done

# ---- 2. source copy minus exclusions (kotlin-maven-plugin has no includes/excludes)
rm -rf "$SRC"; mkdir -p "$SRC"
cp -a src/main/java/. "$SRC"/
[ -d stubs ] && cp -a stubs/. "$SRC"/   # stand-ins for outside code (README)
excluded=0
if [ -f excluded-sources.txt ]; then
  while IFS= read -r line || [ -n "$line" ]; do
    line="${line%%#*}"; line="${line#"${line%%[![:space:]]*}"}"; line="${line%"${line##*[![:space:]]}"}"
    [ -z "$line" ] && continue
    for f in "$SRC"/$line; do rm -rf -- "$f"; excluded=$((excluded+1)); done   # globs allowed
  done < excluded-sources.txt
fi
echo "prep.sh: left $excluded path(s) out of compilation (excluded-sources.txt)"

# ---- 3. AAR resources: copy, then patch what AAPT2-era AARs contain but aapt v1 and the
#         API-29 framework-res cannot compile
rm -rf "$RES"; mkdir -p "$RES"
sargs=() pkgs=()
for d in "$OUT"/aars/*/; do
  name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -a "$d/res" "$RES/$name"
    sargs+=(-S "$RES/$name")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [[ " ${pkgs[*]} " != *" $pkg "* ]]; then pkgs+=("$pkg"); fi
done
# (a) resource dirs qualified for API 30+ (values-v31 dynamic colours -> @android:color/system_*,
#     color-v31 selectors with android:lStar, ...): not compilable against API 29
find "$RES" -mindepth 2 -maxdepth 2 -type d -regextype posix-extended \
  -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -print0 | xargs -0 -r rm -rf
# (b) aapt2-only shorthand <id name="x"/>  ->  <item type="id" name="x"/>
# (c) <attr name="android:lStar"/> (API 31) in core's ColorStateListItem styleable -> a local attr
#     "android_lStar", so the field R.styleable.ColorStateListItem_android_lStar still exists
#     (core's ColorStateListInflaterCompat reads it on SDK >= 31; without it: NoSuchFieldError)
# (d) format="..." on framework attrs inside <declare-styleable> ("has already been defined")
# (e) <dimen>30%</dimen> ("Fraction types not allowed") -> <item type="dimen" format="fraction">
find "$RES" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
# (f) forward references to ids declared later in the same file (aapt2 accepts "@id/x" there)
find "$RES" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
# (g) aapt2 <macro> resources (material >= 1.7): inline every @macro/x reference, drop the macros
macros=$OUT/macros.sed
{ echo '/@macro\//{'
  { grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$RES" --include='*.xml' || true; } \
    | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1"|\2"|g; s|@macro/\1<|\2<|g#'
  echo '}'; } > "$macros"
{ grep -rlE '@macro/|<macro ' "$RES" --include='*.xml' || true; } | xargs -r sed -i -f "$macros" -e '/<macro name=/d'

# ---- 4. aapt v1 (app res first: the left-most -S wins; AAR res are overlays)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
echo "prep.sh: aapt package ... (${#sargs[@]} -S args; R classes for $PKG + ${#pkgs[@]} library packages)"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${sargs[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK" \
  --custom-package "$PKG" \
  --output-text-symbols "$OUT" \
  -J "$SRC" \
  -F "$OUT/resources.ap_"

# ---- 4b. the app's own modules import R from their module packages: one resource table,
#          so each gets a copy of the app R under its package
for mp in app billing core app.billing ads.module languagepicker; do
  mkdir -p "$SRC/${mp//.//}"
  sed "s/^package .*;/package $mp;/" "$SRC/${PKG//.//}/R.java" > "$SRC/${mp//.//}/R.java"
done

# ---- 5. one slim R class per library package: only the symbols of that library's R.txt, with
#         the final ids from the app's table (what AGP does). aapt's own --extra-packages would
#         write a full copy of the app R (~2.5 MB) for every package: javac 15 s instead of 2 s.
rm -f "$OUT/missing-symbols.txt"
for d in "$OUT"/aars/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ "$pkg" = "$PKG" ] && continue
  dir="$SRC/${pkg//.//}"; mkdir -p "$dir"
  awk -v pkg="$pkg" -v miss="$OUT/missing-symbols.txt" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; arr[k] = ($1 == "int[]"); next }
    {
      k = $2 " " $3
      if (!(k in val)) { print pkg ": " $0 > miss; next }
      if (seen[k]++) next
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " (arr[k] ? "int[] " : "int ") $3 " = " val[k] ";\n"
    }
    END {
      print "/* generated by prep.sh from the AAR R.txt; ids from the app resource table */"
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}"
    }' "$OUT/R.txt" "$d/R.txt" > "$dir/R.java"
done
missing=0; [ -f "$OUT/missing-symbols.txt" ] && missing=$(wc -l < "$OUT/missing-symbols.txt")
echo "prep.sh: library R symbols without a resource (only in dropped -v30+ dirs): $missing, see $OUT/missing-symbols.txt"
