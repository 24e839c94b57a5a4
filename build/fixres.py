"""Makes an AAR's res/values readable to Debian's aapt 1 (API 29 tools): <id name=.../> becomes
<item type="id" .../>, an attr named twice in one declare-styleable keeps its first entry, a framework
attr drops the format that it may not redefine, and a layout's @id/ reference may come before its @+id/."""
import re, sys, pathlib
for f in pathlib.Path(sys.argv[1]).glob('values*/*.xml'):
    s = f.read_text(encoding='utf-8')
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"(?:\s*/>|[^>]*>.*?</attr>)', one, m.group(0), flags=re.S)
    t = re.sub(r'(<attr) format="[^"]*" (name="android:)', r'\1 \2', t)
    t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, t, flags=re.S)
    if t != s:
        f.write_text(t, encoding='utf-8')
for f in pathlib.Path(sys.argv[1]).glob('layout*/*.xml'):
    s = f.read_text(encoding='utf-8')
    t = s.replace('"@id/', '"@+id/')
    if t != s:
        f.write_text(t, encoding='utf-8')
