#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Android SDK, no Gradle). Run by
# maven-antrun-plugin in generate-sources (see pom.xml); inputs come from the environment.
#  1. read the .aar lists written by maven-dependency-plugin:build-classpath (main / test-only)
#  2. jetify AARs still built against android.support.* (Jetifier, tools/Jetify.java)
#  3. explode every AAR under target/aar/exploded, with neutral aapt-v1 rewrites of its res/
#  4. unzip classes.jar + libs/*.jar of main AARs into target/classes, of test-only AARs into
#     target/test-classes (so kotlinc, javac and surefire all see them without any class path tricks)
#  5. merge library manifests into the app manifest (tools/ManifestMerge.java)
#  6. ONE aapt (v1) link of app res + every AAR res (app first, then dependents before their
#     dependencies: left-most -S wins) => app R.java, R.txt and target/resources.ap_ (Robolectric)
#  7. library R classes holding just each AAR's R.txt symbols with the final ids (tools/RGen.java)
set -euo pipefail
: "${AAR_DIR:?}" "${R_GEN_DIR:?}" "${MANIFEST:?}" "${RES_DIR:?}" "${FRAMEWORK_RES:?}"
: "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${RES_APK:?}" "${ASSETS_DIR:=}"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

EXPLODED="$AAR_DIR/exploded"
mkdir -p "$EXPLODED" "$CLASSES_DIR" "$TEST_CLASSES_DIR" "$R_GEN_DIR"

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }

# Semantically neutral rewrites of an exploded AAR's res/ for aapt v1 (which predates aapt2):
#  - <id name="x"/> (aapt2 shorthand, lifecycle 2.6 / savedstate 1.2)  -> <item type="id" name="x"/>
#  - "@id/x" used before its "@+id/x" in the same file (material 1.4)     -> "@+id/x"
#  - <attr format=".." name="android:x"/> inside a styleable (constraintlayout 2.1.x): the
#    framework already defines android:x, aapt v1 reports a redefinition -> drop the format
AAPT_COMPAT=${AAPT_COMPAT-idtag,fwdref,attrformat}   # which rewrites to apply ("" = none)
aapt_compat() {
  local res=$1 vx=()
  [[ ",$AAPT_COMPAT," == *,idtag,* ]] && vx+=(-e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g')
  [[ ",$AAPT_COMPAT," == *,attrformat,* ]] && vx+=(-e 's#<attr format="[^"]*" name="android:([^"]+)"#<attr name="android:\1"#g' \
                                                 -e 's#<attr name="android:([^"]+)" format="[^"]*"#<attr name="android:\1"#g')
  if [ ${#vx[@]} -gt 0 ]; then
    find "$res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E "${vx[@]}"
  fi
  if [[ ",$AAPT_COMPAT," == *,fwdref,* ]]; then
    find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  fi
  return 0
}

explode() { # $1 = path of .aar  -> prints exploded dir
  local aar=$1 name dest
  name=$(basename "$aar" .aar)
  dest="$EXPLODED/$name"
  if [ ! -f "$dest/.stamp" ] || [ "$aar" -nt "$dest/.stamp" ]; then
    rm -rf "$dest"; mkdir -p "$dest"
    unzip -qo "$aar" -d "$dest"
    [ -d "$dest/res" ] && aapt_compat "$dest/res"
    touch "$dest/.stamp"
  fi
  echo "$dest"
}

copy_classes() { # $1 = exploded dir, $2 = target classes dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    # libs/r-classes.jar (old AGP, e.g. Bugly) holds R classes with the library's own stale ids:
    # skip it; R classes for its packages are generated below (RGen)
    [ "$(basename "$j")" = r-classes.jar ] && continue
    unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' \
      2> >(grep -v 'caution: excluded filename not matched' >&2)
  done
}

# ---- Jetifier: AARs still compiled against android.support.* (e.g. SmartRefreshLayout 2.x,
# logger 2.2.0) are rewritten to AndroidX, as Gradle does with android.enableJetifier=true
JETIFIED="$AAR_DIR/jetified"
mkdir -p "$JETIFIED"
needs_jetify() { # $1 = .aar ; true if its classes or res/manifest mention android.support
  local tmp rc=1
  tmp=$(mktemp)
  unzip -p "$1" classes.jar > "$tmp" 2>/dev/null || true
  # (grep reads from process substitution: with pipefail, "unzip | grep -q" would report
  #  unzip's SIGPIPE instead of grep's match)
  if [ -s "$tmp" ] && grep -qa 'android/support/' < <(unzip -p "$tmp" 2>/dev/null); then rc=0
  elif grep -qa 'android\.support\.' < <(unzip -p "$1" 'res/*' AndroidManifest.xml 2>/dev/null); then rc=0
  fi
  rm -f "$tmp"; return $rc
}
JET_ARGS=()
resolve_aar() { # sets RESOLVED to the .aar to use (jetified copy where needed), queues jetifier work
  local aar=$1 out plain
  out="$JETIFIED/$(basename "$aar")"; plain="$out.plain"
  if [ -f "$out" ] && [ "$out" -nt "$aar" ]; then RESOLVED=$out; return; fi
  if [ -f "$plain" ] && [ "$plain" -nt "$aar" ]; then RESOLVED=$aar; return; fi
  # like Gradle's JetifyTransform: never touch AndroidX / Material themselves (androidx.core keeps
  # "android.support.v4..." AIDL descriptor strings on purpose)
  case "$aar" in */androidx/*|*/com/google/android/material/*) touch "$plain"; RESOLVED=$aar; return;; esac
  if needs_jetify "$aar"; then JET_ARGS+=("$aar" "$out"); RESOLVED=$out
  else touch "$plain"; RESOLVED=$aar; fi
}
mapfile -t MAIN_AARS < <(read_list "$AAR_DIR/main.txt")
mapfile -t TEST_AARS < <(read_list "$AAR_DIR/test.txt")
for i in "${!MAIN_AARS[@]}"; do resolve_aar "${MAIN_AARS[$i]}"; MAIN_AARS[$i]=$RESOLVED; done
for i in "${!TEST_AARS[@]}"; do resolve_aar "${TEST_AARS[$i]}"; TEST_AARS[$i]=$RESOLVED; done
if [ ${#JET_ARGS[@]} -gt 0 ]; then
  : "${JETIFIER_CP:?JETIFIER_CP (jetifier-processor class path) is needed to jetify ${JET_ARGS[*]}}"
  java -cp "$JETIFIER_CP" "$(dirname "$0")/Jetify.java" "${JET_ARGS[@]}"
fi

RES_ARGS=(-S "$RES_DIR")
LIB_MANIFESTS=()
declare -A PKG_RTXT=()   # library R package -> R.txt file(s) listing its symbols
add_pkg() { [ -n "$1" ] && [ "$1" != "$APP_PKG" ] && PKG_RTXT[$1]="${PKG_RTXT[$1]:+${PKG_RTXT[$1]}:}$2"; return 0; }
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
MERGED_ASSETS="$AAR_DIR/merged-assets"
rm -rf "$MERGED_ASSETS"; mkdir -p "$MERGED_ASSETS"

# main-scope AARs, in pom (= dependents-first) order: that is also the overlay precedence
for aar in "${MAIN_AARS[@]}"; do
  d=$(explode "$aar")
  copy_classes "$d" "$CLASSES_DIR"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$MERGED_ASSETS/"; fi
  [ -f "$d/AndroidManifest.xml" ] && LIB_MANIFESTS+=("$d/AndroidManifest.xml")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class is only needed for libraries that declare resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then add_pkg "$pkg" "$d/R.txt"; fi
  if [ -f "$d/libs/r-classes.jar" ]; then
    while read -r p; do add_pkg "$p" "$d/R.txt"; done < <(unzip -Z1 "$d/libs/r-classes.jar" | sed -n 's#/R\.class$##p' | tr / .)
  fi
done
# app assets win over library assets
if [ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ]; then cp -r "$ASSETS_DIR/." "$MERGED_ASSETS/"; fi

# test-only AARs (e.g. androidx.test:monitor brought by Robolectric): classes only
for aar in "${TEST_AARS[@]}"; do
  d=$(explode "$aar")
  copy_classes "$d" "$TEST_CLASSES_DIR"
done

# merged manifest (library components, permissions): aapt compiles it into resources.ap_, which is
# where Robolectric's package manager reads components from (binary resources mode)
MERGED_MANIFEST="$AAR_DIR/merged-manifest/AndroidManifest.xml"   # aapt v1 wants this file name
mkdir -p "$(dirname "$MERGED_MANIFEST")"
java ${APPLICATION_ID:+"-DapplicationId=$APPLICATION_ID"} "$(dirname "$0")/ManifestMerge.java" "$MANIFEST" "$MERGED_MANIFEST" "${LIB_MANIFESTS[@]}"
rm -rf "$R_GEN_DIR"; mkdir -p "$R_GEN_DIR"
# one link of app res + all AAR res; R.java for the app package, R.txt with every final id
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MERGED_MANIFEST" "${RES_ARGS[@]}" -A "$MERGED_ASSETS" \
  -I "$FRAMEWORK_RES" -J "$R_GEN_DIR" --output-text-symbols "$AAR_DIR" -F "$RES_APK"
# R classes of the libraries: only each library's own symbols (its R.txt), with the final ids
# packages of this project's own libraries (here one source tree) get R classes with every symbol
for p in ${EXTRA_R_PACKAGES:-}; do add_pkg "$p" "$AAR_DIR/R.txt"; done
RGEN_ARGS=()
for p in "${!PKG_RTXT[@]}"; do RGEN_ARGS+=("$p=${PKG_RTXT[$p]}"); done
java "$(dirname "$0")/RGen.java" "$AAR_DIR/R.txt" "$R_GEN_DIR" "${RGEN_ARGS[@]}"
echo "android-prep: ${#MAIN_AARS[@]} main AARs, ${#TEST_AARS[@]} test AARs, ${#PKG_RTXT[@]} library R classes"
