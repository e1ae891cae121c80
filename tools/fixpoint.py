#!/usr/bin/env python3
"""Grows exclusions.txt until the worktree compiles: files with errors go on the list (only files
of src/main/java). Usage: fixpoint.py [worktree] [--reset]  (--reset: start from an empty list)"""
import os, re, subprocess, sys
W = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 and not sys.argv[1].startswith("--") else ".")
ex_path = os.path.join(W, "exclusions.txt")
lines = open(ex_path).read().splitlines()
header = [l for l in lines if l.startswith("#") or not l.strip()]
ex = set(l.strip() for l in lines if l.strip() and not l.startswith("#"))
if "--reset" in sys.argv:
    ex = set()
def write():
    open(ex_path, "w").write("\n".join(header + sorted(ex)) + "\n")
write()
for it in range(60):
    p = subprocess.run(["/work/fast/fastc.sh", W], capture_output=True, text=True)
    print(it, p.stdout.strip(), flush=True)
    if p.returncode == 0:
        break
    if p.returncode == 2:
        print(p.stderr[-3000:]); sys.exit(2)
    bad = set()
    kl = os.path.join(W, "target/fast/kotlin.log")
    jl = os.path.join(W, "target/fast/java.log")
    if not p.stdout.startswith("kotlin:"):
        for m in re.finditer(r"^(\S+\.java):\d+: error", open(jl).read(), re.M):
            bad.add(m.group(1))
    else:
        for m in re.finditer(r"^(\S+?\.(?:kt|java)):\d+:\d+: error", open(kl).read(), re.M):
            bad.add(m.group(1))
        if not bad:
            print(open(kl).read()[-3000:]); sys.exit(3)
    new = set()
    for b in bad:
        b = os.path.abspath(os.path.join(W, b)) if not b.startswith("/") else b
        rel = os.path.relpath(b, os.path.join(W, "target/src"))
        if rel.startswith(".."):
            print("error outside src:", b); continue
        new.add(os.path.join("src/main/java", rel))
    if not new - ex:
        print("no progress"); sys.exit(4)
    ex |= new
    write()
    print("  excluded now:", len(ex), flush=True)
