#!/usr/bin/env python3
"""Runs in Maven's generate-sources phase (antrun). It:
1. copies src/main/java, less the paths in exclusions.txt, to target/src (what both compilers read);
2. unpacks the AARs that maven-dependency-plugin copied to target/aars: classes into target/classes,
   res/ into target/aar/<name>/res, rewritten so that Debian's aapt (v1) takes it;
3. runs aapt on src/main/AndroidManifest.xml and src/main/res with the AARs' resources: the app's R,
   the resource apk and the merged symbols; then a small R class for each library package from its R.txt;
4. writes Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src/main/java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "uk.co.lanridor"


def sync_sources():
    excluded = set()
    for line in open(os.path.join(ROOT, "exclusions.txt")):
        line = line.strip()
        if line and not line.startswith("#"):
            excluded.add(line)
    dst_root = os.path.join(T, "src")
    wanted = set()
    for d, _, files in os.walk(SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), ROOT)
            if rel in excluded or not f.endswith((".kt", ".java")):
                continue
            sub = os.path.relpath(os.path.join(d, f), SRC)
            wanted.add(sub)
            dst = os.path.join(dst_root, sub)
            src = os.path.join(d, f)
            if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(src, dst)
    for d, _, files in os.walk(dst_root):
        for f in files:
            sub = os.path.relpath(os.path.join(d, f), dst_root)
            if sub not in wanted:
                os.remove(os.path.join(d, f))


def unpack_aars():
    libs = []
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aar", name)
        stamp = os.path.join(out, ".done")
        if os.path.exists(stamp) and not os.path.exists(os.path.join(out, ".kmod")):
            # Kotlin finds top-level functions of a library through its META-INF/*.kotlin_module
            for j in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for n in z.namelist():
                            if n.endswith(".kotlin_module") and not os.path.exists(os.path.join(classes, n)):
                                z.extract(n, classes)
            open(os.path.join(out, ".kmod"), "w").close()
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                for n in z.namelist():
                    if n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml") or n == "classes.jar" \
                            or (n.startswith("libs/") and n.endswith(".jar")):
                        z.extract(n, out)
            jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for n in z.namelist():
                            if n.endswith(".class") or (not n.endswith("/") and not n.startswith("META-INF/")) \
                                    or n.endswith(".kotlin_module"):
                                z.extract(n, classes)
            if os.path.isdir(os.path.join(out, "res")):
                fix_res(os.path.join(out, "res"))
            open(stamp, "w").close()
        pkg = None
        man = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
            pkg = m.group(1) if m else None
        libs.append((name, out, pkg))
    return libs


def version_of(qualifiers):
    m = re.search(r"-v(\d+)$", qualifiers)
    return int(m.group(1)) if m else 0


def fix_res(res):
    """Rewrites a library's res/ folder into what aapt v1 (Android 10's framework) accepts."""
    for d in os.listdir(res):
        if version_of(d) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(path, encoding="utf-8").read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        s = open(path, encoding="utf-8").read()
        o = s
        for _ in range(3):
            s = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
        if folder.startswith("values"):
            s = re.sub(r"<macro\b[^>]*?(/>|>.*?</macro>)", "", s, flags=re.S)
            s = re.sub(r"<id\s+name=", '<item type="id" name=', s)
            s = re.sub(r'<item type="id" (name="[^"]+")\s*>\s*</id>', r'<item type="id" \1/>', s)
            s = re.sub(r'<dimen name="([^"]+)">\s*(-?[\d.]+)%\s*</dimen>',
                       lambda m: '<item name="%s" type="dimen" format="float">%s</item>'
                       % (m.group(1), float(m.group(2)) / 100), s)
            s = re.sub(r'<attr\b[^>]*\bname="android:[^"]+"[^>]*>',
                       lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), s)

            def dedupe(m):
                seen, out = set(), []
                for part in re.split(r"(<attr\b[^>]*?(?:/>|>.*?</attr>))", m.group(0), flags=re.S):
                    n = re.match(r'<attr\b[^>]*?\bname="([^"]+)"', part)
                    if n:
                        if n.group(1) in seen:
                            continue
                        seen.add(n.group(1))
                    out.append(part)
                return "".join(out)
            s = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, s, flags=re.S)
        else:
            s = re.sub(r'(?<=")@id/', "@+id/", s)
        if s != o:
            open(path, "w", encoding="utf-8").write(s)


def drop_unknown(res_dirs, err):
    """Takes out what aapt names as unknown to its framework (attributes newer than Android 10)."""
    names = set(re.findall(r"No resource found that matches the given name: attr '(android:[\w.]+)'", err))
    names |= set(re.findall(r"No resource identifier found for attribute '(\w+)' in package 'android'", err))
    names |= set(re.findall(r"unable to find attribute (android:[\w.]+)", err))
    names = {n if n.startswith("android:") else "android:" + n for n in names}
    files = [f for r in res_dirs for f in glob.glob(os.path.join(r, "*", "*.xml"))]
    if not names:
        return False
    for path in files:
        if not path.startswith(os.path.join(T, "aar")):
            continue
        s = open(path, encoding="utf-8").read()
        o = s
        if not any(n.split(":")[1] in s for n in names):
            continue
        for n in names:
            short = n.split(":")[1]
            s = re.sub(r'\s*<item name="%s">.*?</item>' % re.escape(n), "", s, flags=re.S)
            s = re.sub(r'\s*<attr name="%s"\s*/>' % re.escape(n), "", s)
            s = re.sub(r'\s+android:%s="[^"]*"' % re.escape(short), "", s)
        if s != o:
            open(path, "w", encoding="utf-8").write(s)
    return True


def restore_framework_attrs(lib, ids, syms):
    """Styleable entries for android: attributes newer than aapt's framework (dropped above) go back
    into a library's R with their fixed framework ids, so library code reading them finds its index."""
    for (c, n), val in lib.items():
        if c != "styleable" or "_android_" not in n or (c, n) in ids:
            continue
        arr = n.split("_android_")[0]
        if ("styleable", arr) not in syms or ("styleable", arr) not in lib:
            continue
        attr_id = int(lib[("styleable", arr)].strip("{} ").split(",")[int(val)].strip(), 16)
        old = [x.strip() for x in syms[("styleable", arr)][1].strip("{} ").split(",") if x.strip()]
        new = sorted(old + ["0x%08x" % attr_id], key=lambda x: int(x, 16))
        syms[("styleable", arr)] = ("int[]", "{ %s }" % ", ".join(new))
        for (c2, n2), (typ, v2) in list(syms.items()):
            if c2 == "styleable" and typ == "int" and n2.startswith(arr + "_") and n2 != n:
                syms[(c2, n2)] = (typ, str(new.index(old[int(v2)])))
        syms[(c, n)] = ("int", str(new.index("0x%08x" % attr_id)))


def run_aapt(libs):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs = [os.path.join(ROOT, "src/main/res")] + [os.path.join(o, "res") for _, o, _ in libs
                                                         if os.path.isdir(os.path.join(o, "res"))]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-J", gen, "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", T]
    for _ in range(8):
        p = subprocess.run(cmd, capture_output=True, text=True)
        if p.returncode == 0:
            break
        if not drop_unknown(res_dirs, p.stderr):
            sys.stderr.write(p.stderr[-20000:])
            sys.exit("aapt failed")
    else:
        sys.stderr.write(p.stderr[-20000:])
        sys.exit("aapt failed")
    ids = {}
    for line in open(os.path.join(T, "R.txt")):
        parts = line.split(" ", 3)
        ids[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    nav_graphs(gen, ids)
    by_pkg = {}
    for _, out, pkg in libs:
        rtxt = os.path.join(out, "R.txt")
        if not pkg or pkg == APP_PACKAGE or not os.path.exists(rtxt):
            continue
        lib = {}
        for line in open(rtxt):
            parts = line.split(" ", 3)
            if len(parts) == 4:
                lib[(parts[1], parts[2])] = parts[3].strip()
            if len(parts) == 4 and (parts[1], parts[2]) in ids:
                by_pkg.setdefault(pkg, {})[(parts[1], parts[2])] = ids[(parts[1], parts[2])]
        restore_framework_attrs(lib, ids, by_pkg.get(pkg, {}))
    for pkg, syms in by_pkg.items():
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        out = ["package %s;\n\npublic final class R {" % pkg]
        for cls in sorted({c for c, _ in syms}):
            out.append("  public static final class %s {" % cls)
            for (c, n), (typ, val) in sorted(syms.items()):
                if c == cls:
                    out.append("    public static %s %s = %s;" % (typ, n, val))
            out.append("  }")
        out.append("}\n")
        open(os.path.join(d, "R.java"), "w").write("\n".join(out))


def nav_graphs(gen, ids):
    # aapt v1 knows no res/navigation: the graphs live in res/xml and R.navigation names them there
    xml_dir = os.path.join(ROOT, "src/main/res/xml")
    names = sorted(f[:-4] for f in os.listdir(xml_dir) if f.endswith(".xml")
                   and re.search(r"<navigation\b", open(os.path.join(xml_dir, f)).read()))
    if not names:
        return
    r_java = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    s = open(r_java).read().rstrip()
    lines = ["    public static final int %s = %s;" % (n, ids[("xml", n)][1]) for n in names]
    s = s[:-1] + "  public static final class navigation {\n" + "\n".join(lines) + "\n  }\n}\n"
    open(r_java, "w").write(s)


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    sync_sources()
    libs = unpack_aars()
    run_aapt(libs)
    test_config()
