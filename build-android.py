#!/usr/bin/env python3
"""The Android steps Maven lacks, run by exec-maven-plugin in generate-sources.

1. Every AAR in target/aars (copied there by maven-dependency-plugin): classes.jar and libs/*.jar
   are unzipped into target/classes, so kotlinc, javac and surefire all see them.
2. Their res/ folders are made acceptable to Debian's aapt 1 (framework-res of API 29): resource
   folders for API > 29 are dropped, android: attributes unknown to API 29 (android:lStar) are
   removed, <macro> resources are inlined, <aapt:attr> inline resources are extracted to files.
3. src/main/res and the library res are linked by aapt into target/android/resources.ap_ (+ R.txt).
4. R.java for the app package (all linked symbols, plus any name of a checked-in R.java that res/
   lacks, with its old number) and for every library package (the symbols of its R.txt, with the
   linked ids), into target/generated-sources/r.
5. com/android/tools/test_config.properties for Robolectric in target/test-classes.
6. target/src-main: src/main/java and stubs/java as links, less the files that build-excludes.txt names
   (first-commit files that do not compile yet); kotlinc and javac compile this tree.
"""
import os, re, shutil, subprocess, sys, zipfile
from xml.dom import minidom

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(BASE, 'target')
AARS = os.path.join(T, 'aars')
CLASSES = os.path.join(T, 'classes')
WORK = os.path.join(T, 'android')
RGEN = os.path.join(T, 'generated-sources', 'r')
FW = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
MAX_API = 29
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'


def log(*a):
    print('[build-android]', *a, flush=True)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', out))


def unpack_aars():
    libs = []
    os.makedirs(CLASSES, exist_ok=True)
    for fn in sorted(os.listdir(AARS)):
        if not fn.endswith('.aar'):
            continue
        name = fn[:-4]
        with zipfile.ZipFile(os.path.join(AARS, fn)) as z:
            names = z.namelist()
            for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
                with z.open(jar) as jf, zipfile.ZipFile(jf) as jz:
                    for e in jz.infolist():
                        if e.is_dir() or e.filename == 'META-INF/MANIFEST.MF':
                            continue
                        dest = e.filename
                        if dest.endswith('.kotlin_module'):  # same file name in several AARs
                            dest = dest[:-len('.kotlin_module')] + '__' + name + '.kotlin_module'
                        p = os.path.join(CLASSES, dest)
                        os.makedirs(os.path.dirname(p), exist_ok=True)
                        with jz.open(e) as src, open(p, 'wb') as out:
                            shutil.copyfileobj(src, out)
            pkg = None
            if 'AndroidManifest.xml' in names:
                m = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml'))
                pkg = m.group(1).decode() if m else None
            rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
            resdir = None
            # assets too from AARs without res/ (threetenabp ships only its TZDB.dat)
            if any((n.startswith('res/') or n.startswith('assets/')) and not n.endswith('/') for n in names):
                resdir = os.path.join(WORK, 'libres', name)
                for n in names:
                    if (n.startswith('res/') or n.startswith('assets/')) and not n.endswith('/'):
                        z.extract(n, resdir)
                if os.path.isdir(os.path.join(resdir, 'assets')):
                    shutil.copytree(os.path.join(resdir, 'assets'), os.path.join(WORK, 'assets'), dirs_exist_ok=True)
                resdir = os.path.join(resdir, 'res') if os.path.isdir(os.path.join(resdir, 'res')) else None
            libs.append({'name': name, 'pkg': pkg, 'rtxt': rtxt, 'res': resdir})
    return libs


def api_of(dirname):
    m = re.search(r'-v(\d+)(-|$)', dirname)
    return int(m.group(1)) if m else 0


def extract_inline(path, rtype_dir):
    """<aapt:attr name="android:x"><child/></aapt:attr> -> file <name>__aapt_N.xml + x="@type/..."."""
    doc = minidom.parse(path)
    base = os.path.basename(path)[:-4]
    counter = [0]
    root = doc.documentElement
    nsattrs = {k: v for k, v in root.attributes.items() if k.startswith('xmlns:') and v != AAPT_NS}
    changed = False
    for el in list(doc.getElementsByTagNameNS(AAPT_NS, 'attr')) or list(doc.getElementsByTagName('aapt:attr')):
        child = next((c for c in el.childNodes if c.nodeType == c.ELEMENT_NODE), None)
        parent = el.parentNode
        attrname = el.getAttribute('name')
        if child is None:
            parent.removeChild(el)
            continue
        counter[0] += 1
        newname = f'{base}__aapt_{counter[0]}'
        for k, v in nsattrs.items():
            if not child.hasAttribute(k):
                child.setAttribute(k, v)
        newdoc = minidom.parseString(child.toxml())
        newpath = os.path.join(os.path.dirname(path), newname + '.xml')
        with open(newpath, 'w', encoding='utf-8') as f:
            f.write(newdoc.toxml())
        extract_inline(newpath, rtype_dir)
        parent.removeChild(el)
        parent.setAttribute(attrname, f'@{rtype_dir}/{newname}')
        changed = True
    if changed:
        if root.hasAttribute('xmlns:aapt'):
            root.removeAttribute('xmlns:aapt')
        with open(path, 'w', encoding='utf-8') as f:
            f.write(doc.toxml())


def fix_library_res(resdir, fw, macros):
    for d in list(os.listdir(resdir)):
        if api_of(d) > MAX_API:
            shutil.rmtree(os.path.join(resdir, d))
    unknown = lambda a: a not in fw
    for d in os.listdir(resdir):
        for fn in os.listdir(os.path.join(resdir, d)):
            p = os.path.join(resdir, d, fn)
            if not fn.endswith('.xml'):
                continue
            s = open(p, encoding='utf-8').read()
            o = s
            s = re.sub(r'\s*<macro\b[^>]*>.*?</macro>', '', s, flags=re.S)
            for _ in range(3):
                s = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            # android: attributes newer than API 29: drop declarations, style items and XML attributes
            s = re.sub(r'\s*<attr\b([^>]*?)\bname="android:(\w+)"([^>]*?)/>',
                       lambda m: '' if unknown(m.group(2)) else '<attr name="android:%s"/>' % m.group(2), s)
            s = re.sub(r'<dimen name="([^"]+)">([\d.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)  # aapt2 shorthand
            s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: '' if unknown(m.group(1)) else m.group(0), s)
            s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), s)
            if not d.startswith('values'):  # aapt 1 wants @+id/ for ids defined later in the file
                s = s.replace('"@id/', '"@+id/')
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)
            if 'aapt:attr' in s:
                extract_inline(p, d.split('-')[0])


def collect_macros(libs):
    macros = {}
    for lib in libs:
        if not lib['res']:
            continue
        for d in os.listdir(lib['res']):
            if d.startswith('values'):
                for fn in os.listdir(os.path.join(lib['res'], d)):
                    s = open(os.path.join(lib['res'], d, fn), encoding='utf-8').read()
                    for m in re.finditer(r'<macro name="(\w+)">(.*?)</macro>', s, re.S):
                        macros[m.group(1)] = m.group(2).strip()
    return macros


VALUE_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
               'bool': 'bool', 'integer': 'integer', 'array': 'array', 'string-array': 'array',
               'integer-array': 'array', 'plurals': 'plurals', 'drawable': 'drawable', 'fraction': 'fraction'}


def defined_resources(resdirs):
    """(type, mangled name) -> real name, for every resource defined in these res folders."""
    found = {}
    for rd in resdirs:
        for d in os.listdir(rd):
            t = d.split('-')[0]
            for fn in os.listdir(os.path.join(rd, d)):
                p = os.path.join(rd, d, fn)
                if t == 'values':
                    s = open(p, encoding='utf-8').read()
                    for m in re.finditer(r'<([\w-]+)\s+[^>]*?name="([^"]+)"', s):
                        tag, name = m.group(1), m.group(2)
                        if tag == 'item':
                            tm = re.search(r'type="(\w+)"', m.group(0))
                            if not tm:
                                continue
                            typ = tm.group(1)
                        elif tag in VALUE_TYPES:
                            typ = VALUE_TYPES[tag]
                        else:
                            continue
                        if typ == 'attr' and name.startswith('android:'):
                            continue
                        found[(typ, re.sub(r'[.:\-]', '_', name))] = name
                else:
                    found[(t, re.sub(r'[.\-]', '_', fn.split('.')[0]))] = fn.split('.')[0]
                if fn.endswith('.xml'):
                    for m in re.finditer(r'@\+id/([\w.]+)', open(p, encoding='utf-8').read()):
                        found[('id', m.group(1))] = m.group(1)
    return found


def parse_r_java(path):
    s = open(path, encoding='utf-8').read()
    out = []
    for cm in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', s, re.S):
        if cm.group(1) == 'styleable':
            continue
        for fm in re.finditer(r'public static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+);', cm.group(2)):
            out.append((cm.group(1), fm.group(1), int(fm.group(2), 0)))
    return out


def parse_styleables(path):
    s = open(path, encoding='utf-8').read()
    m = re.search(r'public static final class styleable \{(.*?)\n    \}', s, re.S)
    out = {}
    if m:
        for fm in re.finditer(r'public static (?:final )?int(\[\])? (\w+) = ([^;]+);', m.group(1)):
            val = fm.group(3).strip()
            out[('styleable', fm.group(2))] = (bool(fm.group(1)), val)
    return out


def parse_rtxt(s):
    syms = {}
    for line in s.splitlines():
        m = re.match(r'int(\[\])? (\w+) (\w+) (.*)$', line.strip())
        if m:
            syms[(m.group(2), m.group(3))] = (bool(m.group(1)), m.group(4).strip())
    return syms


def write_r(pkg, syms, keys, warn_missing):
    bytype = {}
    missing = []
    for k in keys:
        if k in syms:
            bytype.setdefault(k[0], []).append((k[1],) + syms[k])
        elif k[0] == 'styleable' and re.match(r'.*_android_(\w+)$', k[1]):
            # index of an attribute dropped as newer than API 29: point at the app: twin if any
            twin = ('styleable', re.sub(r'_android_(\w+)$', r'_\1', k[1]))
            if twin in syms:
                bytype.setdefault('styleable', []).append((k[1],) + syms[twin])
        else:  # declared by the library but not linked (API > 29 folder dropped, older dependency)
            bytype.setdefault(k[0], []).append((k[1], k[0] == 'styleable' and k[1][0].isupper(), '{}' if k[0] == 'styleable' and k[1][0].isupper() else '0'))
            missing.append(k)
    if missing and warn_missing:
        log(f'{pkg}: {len(missing)} symbols of its R.txt not linked, given id 0, e.g. {[m[1] for m in missing[:4]]}')
    lines = [f'package {pkg};', '', 'public final class R {']
    for t in sorted(bytype):
        lines.append(f'  public static final class {t} {{')
        for name, arr, val in sorted(bytype[t]):
            if arr:
                lines.append(f'    public static int[] {name} = {val};')
            else:
                lines.append(f'    public static int {name} = {val};')
        lines.append('  }')
    lines.append('}')
    p = os.path.join(RGEN, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w').write('\n'.join(lines) + '\n')


def source_tree():
    out = os.path.join(T, 'src-main')
    shutil.rmtree(out, ignore_errors=True)
    ex = os.path.join(BASE, 'build-excludes.txt')
    skip = set()
    if os.path.exists(ex):
        skip = {l.split('#')[0].strip() for l in open(ex) if l.split('#')[0].strip()}
    n = 0
    for top in ('src/main/java', 'stubs/java'):
        root = os.path.join(BASE, top)
        for d, _, files in os.walk(root):
            for fn in files:
                rel = os.path.relpath(os.path.join(d, fn), BASE)
                # the checked-in R.java (aapt 2's ids) stays out: both compilers use the generated R
                if rel in skip or rel == 'src/main/java/de/elvetra/R.java' or not fn.endswith(('.kt', '.java')):
                    continue
                dest = os.path.join(out, os.path.relpath(os.path.join(d, fn), root))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.join(d, fn), dest)
                n += 1
    log(f'{n} source files linked into target/src-main, {len(skip)} left out by build-excludes.txt')


def main():
    source_tree()
    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(RGEN, ignore_errors=True)
    os.makedirs(os.path.join(WORK, 'assets'), exist_ok=True)
    fw = framework_attrs()
    libs = unpack_aars()
    log(f'{len(libs)} AARs unpacked into target/classes')
    macros = collect_macros(libs)
    for lib in libs:
        if lib['res']:
            fix_library_res(lib['res'], fw, macros)

    manifest_src = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
    # R's package; the manifest's package is the application id (BuildConfig.APPLICATION_ID)
    pkg = 'de.elvetra'
    manifest = os.path.join(WORK, 'AndroidManifest.xml')
    shutil.copy(manifest_src, manifest)
    appres = os.path.join(WORK, 'appres')
    src_res = os.path.join(BASE, 'src', 'main', 'res')
    if os.path.isdir(src_res):
        shutil.copytree(src_res, appres)
    os.makedirs(os.path.join(appres, 'values'), exist_ok=True)
    fix_library_res(appres, fw, macros)
    if os.path.isdir(os.path.join(BASE, 'src', 'main', 'assets')):
        shutil.copytree(os.path.join(BASE, 'src', 'main', 'assets'), os.path.join(WORK, 'assets'), dirs_exist_ok=True)

    # library order: material before appcompat before the rest (a consumer overrides what it uses)
    prio = {'material': 0, 'appcompat': 1}
    libres = sorted([l for l in libs if l['res']], key=lambda l: (prio.get(re.sub(r'-[\d.]+$', '', l['name']), 2), l['name']))
    resdirs = [appres] + [l['res'] for l in libres]

    # aapt 1 cannot reproduce the checked-in ids (it insists on attr being type 0x01, aapt 2 put
    # anim there), so the app's R is generated; names of a checked-in R.java that res/ does not
    # define keep their old numbers so the code still compiles (those resources are absent).
    checked_in_r = os.path.join(BASE, 'src', 'main', 'java', *pkg.split('.'), 'R.java')
    fixed = parse_r_java(checked_in_r) if os.path.exists(checked_in_r) else []

    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', '23', '--target-sdk-version', '34',
           '-M', manifest, '-I', FW, '-A', os.path.join(WORK, 'assets'),
           '-F', os.path.join(WORK, 'resources.ap_'), '--output-text-symbols', WORK, '-J', os.path.join(WORK, 'rjava')]
    for rd in resdirs:
        cmd += ['-S', rd]
    os.makedirs(os.path.join(WORK, 'rjava'), exist_ok=True)
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('aapt failed')
    if p.stderr.strip():
        log('aapt said:', '\n'.join(p.stderr.strip().splitlines()[:20]))
    syms = parse_rtxt(open(os.path.join(WORK, 'R.txt')).read())
    log(f'aapt linked {len(syms)} symbols into target/android/resources.ap_')

    # R classes
    if fixed:
        same = sum(1 for t, n, rid in fixed if (t, n) in syms and int(syms[(t, n)][1], 0) == rid)
        missing = [(t, n) for t, n, rid in fixed if (t, n) not in syms]
        log(f'checked-in R.java: {len(fixed)} ids, {len(fixed) - len(missing)} defined in res/ '
            f'({same} with the same number), {len(missing)} not defined, kept as placeholders'
            + (f', e.g. {missing[:5]}' if missing else ''))
        for t, n, rid in fixed:
            syms.setdefault((t, n), (False, str(rid)))
        for (t, n), v in parse_styleables(checked_in_r).items():
            syms.setdefault((t, n), v)
    write_r(pkg, syms, list(syms), False)
    done = {pkg}
    for lib in libs:
        if lib['pkg'] and lib['pkg'] not in done and lib['rtxt'].strip():
            write_r(lib['pkg'], syms, list(parse_rtxt(lib['rtxt'])), True)
            done.add(lib['pkg'])
    log(f'R.java written for {len(done) - 1} library packages')

    # Robolectric reads this from the test class path
    tc = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(tc, exist_ok=True)
    with open(os.path.join(tc, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n'
                f'android_merged_assets={os.path.join(WORK, "assets")}\n'
                f'android_resource_apk={os.path.join(WORK, "resources.ap_")}\n'
                f'android_custom_package={pkg}\n')


if __name__ == '__main__':
    main()
