#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. Copies src/main/java into target/src, less the files the pom leaves out (argument 1).
2. Takes each library AAR in target/aar apart: its classes.jar and libs/*.jar go into
   target/classes (on every class path of the build), its res/ into target/aar-res/ with the
   rewrites that Debian's aapt v1 needs.
3. Runs aapt over the manifest, src/main/res and the libraries' res: R.java for the app and for
   each library that loads its own R (target/generated-sources/r), and the resource package that
   Robolectric loads (target/resources.ap_), named in target/test-classes/com/android/tools/
   test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R classes committed in src/main/java: not generated again.
COMMITTED_R = {"androidx.cardview", "me.dkzwm.widget.fet"}
# Library res linked first wins over later ones.
FIRST = ["material", "appcompat"]


def copy_sources(excluded):
    src, dst = os.path.join(ROOT, "src/main/java"), os.path.join(TARGET, "src")
    shutil.rmtree(dst, ignore_errors=True)
    for folder, _, names in os.walk(src):
        for name in names:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, src)
            if rel in excluded:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(path, os.path.join(dst, rel))


def api_level(folder):
    match = re.search(r"-v(\d+)$", folder)
    return int(match.group(1)) if match else 0


def rewrite_values(text, macros):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\">[^<]*</id>", r'<item type="id" name="\1"/>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r"<attr [^>]*name=\"android:[^>]*>",
                  lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    return text


def expand_macros(text, macros):
    return re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)


def unpack_aar(aar, classes_dir, res_root):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with z.open(entry) as jar_file, zipfile.ZipFile(jar_file) as jar:
                    for member in jar.namelist():
                        if member.endswith("/") or (member.startswith("META-INF/")
                                                    and not member.endswith(".kotlin_module")):
                            continue
                        out = os.path.join(classes_dir, member)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as f:
                            f.write(jar.read(member))
        res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
        r_txt = z.read("R.txt").decode("utf-8") if "R.txt" in z.namelist() else ""
        if not res:
            return package, None, bool(r_txt.strip())
        out_res = os.path.join(res_root, name, "res")
        shutil.rmtree(os.path.join(res_root, name), ignore_errors=True)
        macros, ids = {}, set()
        for entry in res:
            if entry.split("/")[1].startswith("values"):
                text = z.read(entry).decode("utf-8")
                for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", text):
                    macros[m.group(1)] = m.group(2).strip()
        for entry in res:
            folder = entry.split("/")[1]
            if api_level(folder) > 29:
                continue
            data = z.read(entry)
            if entry.endswith(".xml"):
                text = expand_macros(data.decode("utf-8"), macros)
                if folder.startswith("values"):
                    text = rewrite_values(text, macros)
                ids.update(re.findall(r"@\+id/([A-Za-z0-9_]+)", text))
                data = text.encode("utf-8")
            path = os.path.join(out_res, entry[4:])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)
        if ids:
            os.makedirs(os.path.join(out_res, "values"), exist_ok=True)
            with open(os.path.join(out_res, "values", "aapt_ids.xml"), "w") as f:
                f.write("<resources>\n" + "".join(
                    '  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
        return package, out_res, True


def read_symbols(lines):
    """R.txt lines ("int attr x 0x7f010001", "int[] styleable X { ... }") by (type, name)."""
    symbols = {}
    for line in lines:
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(gen, package, library, app):
    """A library's R: the symbols its own R.txt lists, with the ids of the app's resource table,
    as the library's code reads them at run time."""
    types = {}
    for (kind, name), (java_type, value) in library.items():
        java_type, value = app.get((kind, name), (java_type, value))
        types.setdefault(kind, []).append("    public static final %s %s = %s;\n" % (
            java_type, name, value.replace("{", "new int[] {") if java_type == "int[]" else value))
    out = ["package %s;\n\npublic final class R {\n" % package]
    for kind in sorted(types):
        out.append("  public static final class %s {\n%s  }\n" % (kind, "".join(sorted(types[kind]))))
    out.append("}\n")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("".join(out))


def main():
    excluded = set(" ".join(sys.argv[1:]).split())
    copy_sources(excluded)
    classes_dir = os.path.join(TARGET, "classes")
    res_root = os.path.join(TARGET, "aar-res")
    aar_dir = os.path.join(TARGET, "aar")
    stamp_dir = os.path.join(TARGET, "aar-stamps")
    os.makedirs(stamp_dir, exist_ok=True)
    packages, res_dirs = {}, []
    aars = sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []
    aars.sort(key=lambda n: next((i for i, f in enumerate(FIRST) if n.startswith(f + "-")), len(FIRST)))
    for name in aars:
        stamp = os.path.join(stamp_dir, name + ".txt")
        if os.path.exists(stamp):
            package, res, has_r = open(stamp).read().split("\n")[:3]
            res, has_r = res or None, has_r == "True"
        else:
            package, res, has_r = unpack_aar(os.path.join(aar_dir, name), classes_dir, res_root)
            with open(stamp, "w") as f:
                f.write("%s\n%s\n%s\n" % (package, res or "", has_r))
        if res:
            res_dirs.append(res)
        if has_r and package not in COMMITTED_R:
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
                packages.setdefault(package, set()).update(
                    z.read("R.txt").decode("utf-8").splitlines() if "R.txt" in z.namelist() else [])
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
               "--min-sdk-version", "21", "--target-sdk-version", "28", "-J", gen, "-F", apk,
               "-S", os.path.join(ROOT, "src/main/res")]
    for res in res_dirs:
        command += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    # The libraries' assets (libphonenumber's metadata, read by the country code picker).
    aar_assets = os.path.join(TARGET, "aar-assets")
    for name in aars:
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            for entry in z.namelist():
                if entry.startswith("assets/") and not entry.endswith("/"):
                    out = os.path.join(aar_assets, entry[len("assets/"):])
                    if not os.path.exists(out):
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as f:
                            f.write(z.read(entry))
    if os.path.isdir(aar_assets):
        command += ["-A", aar_assets]
    symbols = os.path.join(TARGET, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    command += ["--output-text-symbols", symbols]
    result = subprocess.run(command)
    if result.returncode:
        sys.exit(result.returncode)
    app_symbols = read_symbols(open(os.path.join(symbols, "R.txt")).read().splitlines())
    for package, lines in sorted(packages.items()):
        write_library_r(gen, package, read_symbols(lines), app_symbols)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=com.selmenia.onlinesadik\n" % (manifest, apk, assets))


if __name__ == "__main__":
    main()
