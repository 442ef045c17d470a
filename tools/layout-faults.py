#!/usr/bin/env python3
"""Lists the layouts that lay their views out with no order (usage: tools/layout-faults.py src/main/res/layout):
a LinearLayout of 2+ children with no orientation; a child ahead of others in a LinearLayout that takes all the
room (match_parent, or wrap_content on a plain View, SwipeRefreshLayout, WebView, pager or map, which measure to
all they are given) without a weight; three or more children with no place in a Frame, Relative or Constraint
layout. Views that stay hidden (gone) until code shows them are left aside."""
import glob
import os
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
P = '{http://schemas.android.com/apk/res-auto}'
RELATIVE = ['layout_below', 'layout_above', 'layout_toRightOf', 'layout_toLeftOf', 'layout_toEndOf', 'layout_toStartOf',
            'layout_alignParentTop', 'layout_alignParentBottom', 'layout_centerInParent', 'layout_centerVertical',
            'layout_alignTop', 'layout_alignBottom', 'layout_alignBaseline']
GREEDY = ('View', 'SwipeRefreshLayout', 'SurfaceView', 'WebView', 'ViewPager', 'ViewPager2', 'StreetViewPanoramaView', 'MapView')


def kind(tag):
    t = tag.split('.')[-1]
    if t == 'LinearLayout':
        return 'linear'
    if t in ('FrameLayout', 'CardView', 'MaterialCardView', 'CoordinatorLayout'):
        return 'frame'
    if t == 'RelativeLayout':
        return 'relative'
    if t == 'ConstraintLayout':
        return 'constraint'
    return None


def placed(child, k):
    a = child.attrib
    if k == 'frame':
        return (A + 'layout_gravity') in a or any(x.startswith(A + 'layout_margin') for x in a) \
            or (P + 'layout_anchor') in a or (P + 'layout_behavior') in a
    if k == 'relative':
        return any((A + r) in a for r in RELATIVE)
    return any(x.startswith(P + 'layout_constraint') for x in a)


def shown(el):
    """The element and the elements under it, but for those under a view that stays hidden (gone)."""
    yield el
    for child in el:
        if child.attrib.get(A + 'visibility', 'visible') != 'gone':
            yield from shown(child)


for path in sorted(glob.glob(os.path.join(sys.argv[1], '*.xml'))):
    name = os.path.basename(path)
    for el in shown(ET.parse(path).getroot()):
        k = kind(el.tag)
        children = [c for c in el if c.attrib.get(A + 'visibility', 'visible') != 'gone']
        ident = el.attrib.get(A + 'id', el.tag.split('.')[-1])
        if k == 'linear':
            orientation = el.attrib.get(A + 'orientation')
            if orientation is None and len(children) >= 2:
                print(name, 'no-orientation', ident, sep='\t')
            size = A + ('layout_height' if orientation == 'vertical' else 'layout_width')
            for i, c in enumerate(children[:-1]):
                greedy = c.tag.split('.')[-1] in GREEDY and c.attrib.get(size) == 'wrap_content'
                if (greedy or c.attrib.get(size) in ('match_parent', 'fill_parent')) and (A + 'layout_weight') not in c.attrib:
                    print(name, 'takes-all-ahead', c.attrib.get(A + 'id', c.tag.split('.')[-1]) + ' before '
                          + str(len(children) - i - 1), sep='\t')
                    break
        elif k:
            unplaced = [c for c in children if not placed(c, k)]
            if len(unplaced) >= 3:
                print(name, 'unplaced-in-' + k, ident + ' ' + str(len(unplaced)) + '/' + str(len(children)), sep='\t')
