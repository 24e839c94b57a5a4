"""Fails the build when two files of one values folder in src/main/res define the same resource
(aapt 1 keeps one of them silently)."""
import collections, pathlib, re, sys
seen, dups = {}, collections.defaultdict(set)
for f in sorted(pathlib.Path(sys.argv[1]).glob('values*/*.xml')):
    text = re.sub(r'<!--.*?-->', '', f.read_text(encoding='utf-8'), flags=re.S)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', lambda m: m.group(0).split('>', 1)[0] + '>', text, flags=re.S)
    for m in re.finditer(r'<(\w[\w-]*)\b[^>]*?\bname="([^"]+)"[^>]*?(?:type="(\w+)")?', text):
        tag, name = m.group(1), m.group(2)
        if tag in ('resources', 'enum', 'flag') or (tag == 'item' and not m.group(3)):
            continue  # a style's or an array's item is no resource of its own
        kind = {'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'item': m.group(3) or 'item'}.get(tag, tag)
        key = (f.parent.name, kind, name)
        if key in seen and seen[key] != f.name:
            dups[key].update({seen[key], f.name})
        seen.setdefault(key, f.name)
for (folder, kind, name), files in sorted(dups.items()):
    print(f'duplicate resource {kind}/{name} in {folder}: {", ".join(sorted(files))}')
sys.exit(1 if dups else 0)
