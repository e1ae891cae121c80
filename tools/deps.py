#!/usr/bin/env python3
"""Walks the POMs (and Gradle .module files) of the root libraries on Maven Central and prints
the flat, explicit <dependency> list that pom.xml holds between its DEPS markers.
Usage: python3 tools/deps.py > /tmp/deps.xml   (then paste; the result is committed in pom.xml)"""
import concurrent.futures, json, os, re, sys, urllib.request, xml.etree.ElementTree as ET

CENTRAL = "https://repo1.maven.org/maven2/"
CACHE = os.path.expanduser("~/.cache/deps-py")
ROOTS = open(os.path.join(os.path.dirname(__file__), "deps-roots.txt")).read().split()
# Family pins: every artifact of the group takes this version.
PINS = {"androidx.lifecycle": "2.8.7", "androidx.compose.runtime": "1.7.6", "androidx.compose.ui": "1.7.6",
        "androidx.compose.foundation": "1.7.6", "androidx.compose.animation": "1.7.6",
        "androidx.compose.material": "1.7.6", "androidx.room": "2.7.0", "androidx.work": "2.10.0",
        "androidx.camera": "1.5.3", "androidx.media3": "1.5.1", "androidx.paging": "3.4.0",
        "androidx.navigation": "2.8.5", "androidx.savedstate": "1.2.1", "androidx.activity": "1.9.3",
        "androidx.fragment": "1.8.5", "androidx.core": "1.15.0", "org.jetbrains.kotlin": "2.3.10",
        "androidx.datastore": "1.1.7", "org.igniterealtime.smack": "4.4.8"}
SKIP = re.compile(r"^(junit|org\.robolectric|org\.hamcrest|com\.google\.android:android$|org\.jetbrains\.kotlin:kotlin-stdlib-(jdk7|jdk8|common)$|com\.google\.android\.gms:play-services-.*-license|org\.bouncycastle:.*-jdk15on$|org\.jetbrains\.androidx\..*|org\.jetbrains\.compose\..*)")

def fetch(path):
    f = os.path.join(CACHE, path.replace("/", "_"))
    if os.path.exists(f):
        d = open(f, "rb").read()
        return d or None
    try:
        d = urllib.request.urlopen(CENTRAL + path, timeout=60).read()
    except Exception:
        d = b""
    os.makedirs(CACHE, exist_ok=True)
    open(f, "wb").write(d)
    return d or None

def base(g, a, v):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"

def strip(t):
    return t.split("}")[-1]

def pom_info(g, a, v, depth=0):
    d = fetch(base(g, a, v) + ".pom")
    if not d:
        return None
    root = ET.fromstring(d)
    def find(el, name):
        for c in el:
            if strip(c.tag) == name:
                return c
    def text(el, name):
        c = find(el, name)
        return c.text.strip() if c is not None and c.text else None
    props, mgmt, packaging = {}, {}, text(root, "packaging") or "jar"
    par = find(root, "parent")
    if par is not None and depth < 8:
        pi = pom_info(text(par, "groupId"), text(par, "artifactId"), text(par, "version"), depth + 1)
        if pi:
            props.update(pi["props"]); mgmt.update(pi["mgmt"])
    props.update({"project.version": v, "project.groupId": g, "version": v, "pom.version": v})
    pe = find(root, "properties")
    if pe is not None:
        for c in pe:
            if c.text:
                props[strip(c.tag)] = c.text.strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
        return s
    dm = find(root, "dependencyManagement")
    if dm is not None and find(dm, "dependencies") is not None:
        for dep in find(dm, "dependencies"):
            dg, da, dv = sub(text(dep, "groupId")), sub(text(dep, "artifactId")), sub(text(dep, "version"))
            if text(dep, "scope") == "import" and dv:
                bi = pom_info(dg, da, dv, depth + 1)
                if bi:
                    for k, val in bi["mgmt"].items():
                        mgmt.setdefault(k, val)
            elif dv:
                mgmt[(dg, da)] = dv
    deps = []
    de = find(root, "dependencies")
    if de is not None:
        for dep in de:
            if text(dep, "optional") == "true" or (text(dep, "scope") or "compile") not in ("compile", "runtime"):
                continue
            dg, da = sub(text(dep, "groupId")), sub(text(dep, "artifactId"))
            dv = sub(text(dep, "version")) or mgmt.get((dg, da))
            if dv:
                deps.append((dg, da, dv))
    return {"props": props, "mgmt": mgmt, "deps": deps, "packaging": sub(packaging)}

def clean(v):
    m = re.match(r"^[\[(]?([^,\])]*)", v.strip())
    return m.group(1).strip() if m else v

def vkey(v):
    return [(0, int(p), "") if p.isdigit() else (1, 0, p) for p in re.split(r"[.\-]", v)]

def module_info(g, a, v):
    d = fetch(base(g, a, v) + ".module")
    if not d:
        return None
    m = json.loads(d)
    variants = m.get("variants", [])
    def score(var):
        at = var.get("attributes", {})
        plat = at.get("org.jetbrains.kotlin.platform.type", "")
        usage = at.get("org.gradle.usage", "")
        s = 0
        if "runtime" in usage: s += 1
        if plat == "androidJvm": s += 4
        elif plat == "jvm": s += 3
        elif plat in ("common", "native", "js", "wasm"): s -= 10
        if at.get("org.gradle.category") not in (None, "library"): s -= 20
        if "docs" in var.get("name", "").lower() or "sources" in var.get("name", "").lower(): s -= 20
        return s
    best = max(variants, key=score) if variants else None
    if not best or score(best) < -5:
        return None
    if "available-at" in best:
        t = best["available-at"]
        return {"redirect": (t["group"], t["module"], t["version"])}
    deps = []
    for dep in best.get("dependencies", []):
        ver = dep.get("version", {})
        dv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
        if dv:
            deps.append((dep["group"], dep["module"], dv))
    files = [f["name"] for f in best.get("files", [])]
    pack = "aar" if any(f.endswith(".aar") for f in files) else "jar"
    return {"deps": deps, "packaging": pack, "files": files}

def main():
    want = {}
    queue = []
    for r in ROOTS:
        g, a, v = r.split(":")
        queue.append((g, a, v))
    seen = set()
    result = {}
    while queue:
        batch = []
        for g, a, v in queue:
            v = clean(v)
            grp = g if g in PINS else ".".join(g.split(".")[:2]) if ".".join(g.split(".")[:2]) in PINS else None
            if grp and PINS.get(grp):
                v = PINS[grp]
            if SKIP.match(f"{g}:{a}"):
                continue
            if a.startswith("kotlinx-coroutines-"):
                v = "1.9.0"
            if (g, a) in result and vkey(result[(g, a)]["v"]) >= vkey(v):
                continue
            if (g, a, v) in seen:
                continue
            seen.add((g, a, v))
            batch.append((g, a, v))
        queue = []
        with concurrent.futures.ThreadPoolExecutor(16) as ex:
            infos = list(ex.map(lambda t: (t, module_info(*t), pom_info(*t)), batch))
        for (g, a, v), mi, pi in infos:
            if mi and "redirect" in mi:
                queue.append(mi["redirect"])
                result.pop((g, a), None)
                # the umbrella itself carries no classes for the JVM
                continue
            if not mi and not pi:
                print(f"<!-- not found: {g}:{a}:{v} -->", file=sys.stderr)
                continue
            pack = mi["packaging"] if mi else pi["packaging"]
            if pack == "bundle": pack = "jar"
            if mi and not mi.get("files") and pack == "jar" and pi and pi["packaging"] == "pom":
                pack = "pom"
            if pack not in ("jar", "aar"):
                # a BOM or an empty umbrella: follow its dependencies only
                pack = "pom"
            result[(g, a)] = {"v": v, "type": pack}
            queue.extend((mi or pi)["deps"])
    for (g, a), r in sorted(result.items()):
        if r["type"] == "pom":
            continue
        t = "\n      <type>aar</type>" if r["type"] == "aar" else ""
        print(f"""    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{r['v']}</version>{t}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")

main()
