#!/bin/sh
# Usage: r-stubs.sh <r-source-dir> <app-package> <colon-separated-library-packages>
# Gives each library package an R whose classes extend the app's R classes, so library bytecode
# reading <library>.R$x.y resolves through the app R that aapt made.
set -e
rdir="$1"; app="$2"; libs="$3"
appr="$rdir/$(echo "$app" | tr . /)/R.java"
classes=$(sed -n 's/^ *public static final class \([A-Za-z_0-9]*\) *{.*/\1/p' "$appr")
sed -i 's/public static final class \([A-Za-z_0-9]*\) *{/public static class \1 {/' "$appr"
for pkg in $(echo "$libs" | tr ':' ' '); do
  [ "$pkg" = "$app" ] && continue
  d="$rdir/$(echo "$pkg" | tr . /)"
  mkdir -p "$d"
  {
    echo "package $pkg;"
    echo "public final class R {"
    echo "  private R() {}"
    for c in $classes; do echo "  public static class $c extends $app.R.$c {}"; done
    echo "}"
  } > "$d/R.java"
done
