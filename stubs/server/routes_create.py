# Stand-in server routes for becoming a chef and creating dinners: the shop (open, info, edit), the image library,
# the chef's open times, the dinner editor's updates and the first day a custom dinner can be booked. They work on
# the shared `store`: a shop opened here makes its user a chef, and an edited dinner shows in the chef's list.
from server import route, ok, fail, need_user, store, find, new_shop, next_id

API, V2 = '/mobile/api', '/mobile/apiv2'


def as_list(v):
    return v if isinstance(v, list) else ([] if v in (None, '') else [v])


def to_int(v, default=0):
    try:
        return int(float(v))
    except (TypeError, ValueError):
        return default


# ---- the shop ----

def shop_fields(p):
    tags = [t for t in as_list(p.get('tag')) if isinstance(t, str) and t]
    env = [e for e in as_list(p.get('environment')) if isinstance(e, dict)]
    menu = [m for m in as_list(p.get('menu')) if isinstance(m, dict)]
    return {'shopName': p.get('shopName') or '', 'introduce': p.get('introduce') or '',
            'converurl': p.get('converurl') or '', 'tags': ','.join(tags),
            'environment': [{'title': e.get('title') or '', 'image': e.get('image') or e.get('environmenturl') or '',
                             'description': e.get('description') or '',
                             'environmenturl': e.get('environmenturl') or e.get('image') or ''} for e in env],
            'menu': [{'title': m.get('title') or '', 'image': m.get('image') or '', 'description': m.get('description') or '',
                      'environmenturl': m.get('environmenturl') or ''} for m in menu]}


def check_shop(s):
    for key, msg in (('converurl', '封面图片不能为空'), ('shopName', '店名不能为空'), ('introduce', '店铺简介不能为空')):
        if not s[key]:
            return fail(400, msg)
    if not s['tags']:
        return fail(400, '店铺标签不能为空')
    if not s['environment']:
        return fail(400, '环境图片不能为空')
    return None


@route('POST', API + '/shop/open2')
def shop_open(req):
    me = need_user(req)
    if me.get('shop'):
        return fail(400, '您已经是厨师了')
    s = shop_fields(req.params)
    bad = check_shop(s)
    if bad:
        return bad
    me['shop'] = new_shop(province=me.get('province') or '北京', city=me.get('city') or '北京',
                          area=me.get('area') or '朝阳区', latitude=39.92, longitude=116.46, custom_order_flag=1, **s)
    me.setdefault('opentimes', [])
    return ok(msg='开店成功')


@route('POST', API + '/shop/editAll2')
def shop_edit(req):
    me = need_user(req)
    if not me.get('shop'):
        return fail(400, '您还不是厨师')
    s = shop_fields(req.params)
    bad = check_shop(s)
    if bad:
        return bad
    me['shop'].update(s)
    return ok(msg='保存成功')


@route('POST', API + '/shop/info')
def shop_info(req):
    me = need_user(req)
    s = me.get('shop')
    if not s:
        return fail(400, '您还不是厨师')
    return ok({'introduce': s['introduce'], 'shopName': s['shopName'], 'converurl': s['converurl'],
               'tag': [{'tagName': t} for t in s['tags'].split(',') if t],
               'environment': s['environment'], 'menu': s['menu']})


@route('POST', API + '/imagelibrary/list/{p}/{s}')
def image_library(req, p, s):
    need_user(req)
    t = req.params.get('type', '')
    lib = [x for x in store['image_library'] if not t or x['type'] == t]
    start = (max(to_int(p, 1), 1) - 1) * to_int(s, 10)
    return ok([{'imageurl': x['imageurl']} for x in lib[start:start + to_int(s, 10)]])


# ---- the chef's open times (for custom dinners) ----

@route('POST', API + '/customMade/opentime/list')
def opentime_list(req):
    me = need_user(req)
    return ok({'opentimeList': [{'opentime': t} for t in sorted(me.get('opentimes', []))],
               'dinnerTimeList': [[t['dt'] for t in d['times']] for d in store['dinners']
                                  if d['userId'] == me['id'] and d['times']]})


@route('POST', API + '/customMade/opentime/edit')
def opentime_edit(req):
    me = need_user(req)
    if not me.get('shop'):
        return fail(400, '您还不是厨师')
    times = [t for t in as_list(req.params.get('opentime')) if isinstance(t, str) and len(t) >= 16]
    me['opentimes'] = sorted(set(t[:16] + ':00' for t in times))
    return ok(msg='保存成功')


@route('ANY', V2 + '/customMade/chooseableTime')
def chooseable_time(req):
    day = store['settings']['canOrder'][:10]
    return ok({'customMadeBeginTime': day + ' 11:00:00', 'customMadeBeginDate': day})


# ---- the dinner editor ----

def dinner_times(items, old):
    """The dinner's times from the editor's list; a time it had already keeps its id and bookings."""
    kept = dict((t['dt'], t) for t in old)
    out = []
    for t in (x for x in items if isinstance(x, dict) and x.get('date') and x.get('time')):
        dt = '%s %s:00' % (t['date'], t['time'][:5])
        if dt not in [o['dt'] for o in out]:
            out.append(kept.get(dt) or {'id': next_id('dinnerTime'), 'dt': dt, 'orderCount': 0})
    out.sort(key=lambda t: t['dt'])
    return out


@route('POST', API + '/dinner/store/update/{part}')
def update_dinner(req, part):
    me = need_user(req)
    p = req.params
    d = find('dinners', p.get('dinnerId'))
    if d is None or d['userId'] != me['id']:
        return fail(404, 'no such dinner')
    if part == 'dinnerBaseInfo':
        if not p.get('title'):
            return fail(400, '标题不能为空')
        d.update(title=p['title'], introduce=p.get('introduce') or '',
                 tags=[t for t in as_list(p.get('tag')) if isinstance(t, str) and t])
    elif part == 'dinnerAttribute':
        try:
            price = float(p.get('price'))
        except (TypeError, ValueError):
            return fail(400, '价格格式错误')
        if price <= 0:
            return fail(400, '价格必须大于0')
        type_ = 2 if str(p.get('type')) == '2' else 1
        d.update(type=type_, preOrder=to_int(p.get('preOrder')), price=p['price'], dinnerTime=p.get('dinnerTime') or '',
                 dinnerEndOrderTime=to_int(p.get('dinnerEndOrderTime')), cookstyle=p.get('cookstyle') or '',
                 maxCount=p.get('maxCount') or '')
        if type_ == 2:
            d.update(minPerson=p.get('minPerson') or '', maxPerson=p.get('maxPerson') or '')
        else:
            d.update(minCount=p.get('minCount') or '')
    elif part in ('menuAndImage', 'image'):
        images = [i.get('imageurl') for i in as_list(p.get('image')) if isinstance(i, dict) and i.get('imageurl')]
        d['images'] = images
        if part == 'menuAndImage':
            d['menu'] = [{'title': m.get('title') or '', 'content': m.get('content') or ''}
                         for m in as_list(p.get('menu')) if isinstance(m, dict)]
    elif part == 'dinnerTime':
        d['times'] = dinner_times(as_list(p.get('dinnerTime')), d['times'])
    elif part == 'surrounding':
        d.update(transportation=p.get('transportation') or '', parking=p.get('parking') or '')
    elif part == 'amenities':
        d['amenities'] = [str(a) for a in as_list(p.get('amenities'))]
    elif part == 'address':
        if not p.get('addressDetail'):
            return fail(400, '详细地址不能为空')
        d.update(addressDetail=p['addressDetail'], addressBuilding=p.get('addressBuilding') or '',
                 province=p.get('province') or '', city=p.get('city') or '', area=p.get('area') or '',
                 longitude=float(p.get('longitude') or 0), latitude=float(p.get('latitude') or 0))
    else:
        return fail(404, 'not found')
    return ok(msg='保存成功')
