#!/usr/bin/env python3
"""Build step: unpacks the Android libraries (AARs) that Maven copied to target/aars, puts their
classes on the class path (target/classes) and links the app's resources with every library's
resources through Debian's aapt, which writes R.java for each package and the resource table that
Robolectric reads (target/resources.ap_).

aapt 1 is stricter than the aapt2 the libraries were built with, so library resources are copied
with a few mechanical rewrites first (see fix_values and fix_xml)."""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
framework = sys.argv[2] if len(sys.argv) > 2 else '/usr/share/android-framework-res/framework-res.apk'
aars = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
work = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr (format="[^"]*" )(name="android:[^"]+")', r'<attr \2', text)
    text = re.sub(r'<attr (name="android:[^"]+") format="[^"]*"', r'<attr \1', text)
    text = re.sub(r'<dimen (name="[^"]+")>(-?[0-9.]+%)</dimen>', r'<item \1 type="fraction">\2</item>', text)
    # android:lStar (API 31) is not in the API 29 framework: a private attr of the same field
    # name keeps R.styleable.ColorStateListItem_android_lStar, which is then never set.
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def fix_xml(text):
    # aapt 1 wants the first reference to a new id to create it; android:lStar is newer than the
    # API 29 framework it links against.
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    return re.sub(r'"@id/', '"@+id/', text)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for entry in names:
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with z.open(entry) as f, zipfile.ZipFile(f) as jar:
                    for member in jar.namelist():
                        if member.endswith('/') or member.startswith('META-INF/versions'):
                            continue
                        jar.extract(member, classes)
        res = [e for e in names if e.startswith('res/') and not e.endswith('/')]
        if not res:
            return None
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        out = os.path.join(work, name)
        for entry in res:
            data = z.read(entry)
            dest = os.path.join(out, entry)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if entry.endswith('.xml'):
                text = data.decode('utf-8')
                folder = entry.split('/')[1]
                text = fix_values(text) if folder.startswith('values') else fix_xml(text)
                data = text.encode('utf-8')
            with open(dest, 'wb') as f:
                f.write(data)
        return package, os.path.join(out, 'res')


def main():
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    packages, dirs = [], []
    for aar in sorted(os.listdir(aars)):
        if aar.endswith('.aar'):
            found = unpack(os.path.join(aars, aar))
            if found:
                packages.append(found[0])
                dirs.append(found[1])
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '-I', framework, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for d in dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = sorted(set(packages) - {'com.renvifen.voicechanger'})
    cmd += ['--extra-packages', ':'.join(extra)]
    subprocess.run(cmd, check=True)


if __name__ == '__main__':
    main()
