# Stand-in for the app's server, for running and testing the app on this machine (python3 standard library only).
# It keeps a small seeded data set in memory (`store`) and answers the app's API from it; every area's routes live
# in routes_<area>.py beside this file and are imported at start. Payment never succeeds on its own: an order only
# becomes paid through the test hook POST /__test__/pay/{orderId}.
# Run: python3 stubs/server/server.py --port 8089   (prints "listening on PORT" once ready)
import argparse, datetime, glob, importlib, json, os, re, struct, sys, threading, traceback, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qsl, unquote

lock = threading.RLock()  # routes that change the store may hold it
store = {}
routes = []  # (method, regex, nvars, pattern, fn)
paid_hooks = []  # functions f(order) called after the test hook marked an order paid
BASE = {'url': 'http://127.0.0.1:8089'}
_ids = {'n': 10000}


class Fail(Exception):
    def __init__(self, body):
        Exception.__init__(self, body.get('msg'))
        self.body = body


def ok(data=None, msg='ok', **extra):
    body = {'code': 200, 'msg': msg, 'data': data}
    body.update(extra)
    return body


def fail(code, msg):
    return {'code': code, 'msg': msg}


def route(method, pattern):
    """Registers handler h(req, **pathvars) for pattern like '/mobile/apiv2/index/choice/{city}'. A request takes
    the matching route with the fewest {vars}; on a tie the one registered first."""
    def deco(fn):
        names = re.findall(r'{(\w+)}', pattern)
        parts = re.split(r'{(\w+)}', re.sub('/+', '/', pattern))  # literal, var, literal, ...
        rx = re.compile('^' + ''.join('(?P<%s>[^/]+)' % x if i % 2 else re.escape(x) for i, x in enumerate(parts)) + '$')
        for m, r, n, p, f in routes:
            if p == pattern and (m == method or 'ANY' in (m, method)):
                print('warning: route %s %s registered twice (%s, %s)' % (method, pattern, f.__module__, fn.__module__),
                      file=sys.stderr)
        routes.append((method, rx, len(names), pattern, fn))
        return fn
    return deco


def blank_route(method, path, bases=('', '/mobile/api')):
    """route() for a path the code builds on a blank base: registered bare and under each base."""
    def deco(fn):
        for b in bases:
            route(method, b + path)(fn)
        return fn
    return deco


def next_id(kind=None):
    """A new id, unique over all kinds (seeded ids stay below 10000)."""
    with lock:
        _ids['n'] += 1
        return _ids['n']


def now(days=0, hours=0, fmt='%Y-%m-%d %H:%M:%S'):
    d = datetime.datetime.now().replace(second=0, microsecond=0) + datetime.timedelta(days=days, hours=hours)
    return d.strftime(fmt)


def img(name):
    """URL of a small placeholder picture served by this server."""
    return '%s/img/%s.png' % (BASE['url'], name)


def find(kind, id):
    for x in store.get(kind, []):
        if str(x.get('id')) == str(id):
            return x
    return None


def page(lst, p, s):
    """Slice a list by page number p (from 1) and size s."""
    try:
        p, s = max(int(p), 1), int(s)
    except (TypeError, ValueError):
        p, s = 1, 10
    return lst[(p - 1) * s:p * s]


def user_by_token(token):
    if not token:
        return None
    for u in store['users']:
        if u.get('token') == token:
            return u
    return None


def user_by_phone(phone):
    for u in store['users']:
        if u.get('phone') == phone:
            return u
    return None


def login(phone, password):
    """The user for phone/password, with a fresh token if it had none, or None."""
    u = user_by_phone(phone)
    if u is None or u.get('password') != password:
        return None
    if not u.get('token'):
        u['token'] = 'tok-%s-%d' % (u['id'], next_id('token'))
    return u


def new_user(phone, password, name='', **kw):
    """Adds a user (no token until login) with an empty wallet; kw may set any other field."""
    uid = kw.pop('id', None) or next_id('user')
    u = dict(id=uid, phone=phone, password=password, token=None, name=name or phone, imageurl=img('user%d' % uid),
             sex='1', age='', zodiacSign=0, jobTitle='', personIntroduce='', hxusername='heuser%d' % uid,
             hxpassword='hxp%d' % uid, opentimes=[], tastePreferences='',
             wallet={'id': str(100 + uid), 'surplus': '0.00', 'chargeAmount': '0', 'giftAmount': '0', 'version': '1'})
    u.update(kw)
    store['users'].append(u)
    return u


def new_shop(**kw):
    """A shop dict (a user's 'shop' makes the user a chef) with every field the routes read."""
    sh = {'shopName': '', 'introduce': '', 'converurl': '', 'tags': '', 'environmentText': '', 'environment': [],
          'menu': [], 'kitchenImage': [], 'province': '', 'city': '', 'area': '', 'address': '', 'latitude': 0.0,
          'longitude': 0.0, 'baseLikes': 0, 'custom_order_flag': 0, 'cityId': '1', 'createtime': now()}
    sh.update(kw)
    return sh


def need_user(req):
    if req.user is None:
        raise Fail(fail(401, 'token invalid'))
    return req.user


def user_bean(u):
    """A user as the app's UserInfoBean reads it."""
    uid = u['id']
    return {'id': uid, 'userId': uid, 'mobile': u.get('phone'), 'name': u.get('name'), 'imageurl': u.get('imageurl'),
            'token': u.get('token'), 'sex': u.get('sex', '1'), 'age': u.get('age', ''),
            'zodiacSign': u.get('zodiacSign', 0), 'jobTitle': u.get('jobTitle', ''),
            'personIntroduce': u.get('personIntroduce', ''), 'province': u.get('province', ''),
            'city': u.get('city', ''), 'area': u.get('area', ''), 'hxusername': u.get('hxusername'),
            'hxpassword': u.get('hxpassword'), 'isShop': '1' if u.get('shop') else '0',
            'qqId': '', 'doubanId': '', 'sinaId': '', 'inviteLink': BASE['url'] + '/h5/invite?userId=',
            'favoriteDinnerNum': len([f for f in store['fav_dinners'] if f['userId'] == uid]),
            'favoriteCookNum': len([f for f in store['fav_cooks'] if f['userId'] == uid]),
            'eatDinnerNum': len(eaten_dinners(uid))}


def eaten_dinners(uid):
    """Dinners the user has paid orders for, newest first, each once."""
    out = []
    for o in reversed(store['orders']):
        if o.get('userId') == uid and o.get('paid') and o.get('dinnerId'):
            d = find('dinners', o['dinnerId'])
            if d is not None and d not in out:
                out.append(d)
    return out


class Req(object):
    def __init__(self, method, path, query, headers, body):
        self.method, self.path, self.headers, self.body = method, path, headers, body
        self.params, self.json = {}, None
        for k, v in parse_qsl(query, keep_blank_values=True):
            self.params[k] = v
        ctype = headers.get('Content-Type', '') or ''
        text = body.decode('utf-8', 'replace') if body else ''
        if 'multipart/' in ctype:
            self._multipart(body, ctype)
        elif text.strip()[:1] in ('{', '['):
            self._json(text)
        elif text:
            for k, v in parse_qsl(text, keep_blank_values=True):
                self.params[k] = v
        d = self.params.get('data')
        if isinstance(d, str) and d.strip()[:1] == '{':
            self._json(d)
        self.token = self.params.get('token') or headers.get('token') or None
        if not isinstance(self.token, str):
            self.token = None
        self.user = user_by_token(self.token)

    def _json(self, text):
        try:
            obj = json.loads(text)
        except ValueError:
            return
        if isinstance(obj, dict):
            self.json = obj
            for k, v in obj.items():
                self.params[k] = v if isinstance(v, (list, dict)) or v is None else (
                    ('true' if v else 'false') if isinstance(v, bool) else str(v))

    def _multipart(self, body, ctype):
        m = re.search(r'boundary="?([^";]+)"?', ctype)
        if not m:
            return
        for part in body.split(b'--' + m.group(1).encode()):
            head, _, val = part.partition(b'\r\n\r\n')
            n = re.search(rb'name="([^"]*)"', head)
            if n and b'filename=' not in head:
                self.params[n.group(1).decode()] = val[:-2].decode('utf-8', 'replace') if val.endswith(b'\r\n') \
                    else val.decode('utf-8', 'replace')


def dispatch(method, path, query, headers, body):
    """Returns (http status, content type, bytes)."""
    path = re.sub('/+', '/', path)
    if path.startswith('/img/'):
        return 200, 'image/png', png(path[5:])
    if path.startswith('/h5/'):  # the pages banners, campaigns and shares link to
        return 200, 'text/html; charset=utf-8', ('<html><body><h3>%s</h3></body></html>' % path[4:]).encode()
    best = None
    for m, rx, nvars, pattern, fn in routes:
        if m != 'ANY' and m != method:
            continue
        mt = rx.match(path)
        if mt and (best is None or nvars < best[0]):
            best = (nvars, fn, {k: unquote(v) for k, v in mt.groupdict().items()})
    if best is None:
        return 404, 'application/json', json.dumps(fail(404, 'not found: ' + path)).encode()
    req = Req(method, path, query, headers, body)
    try:
        res = best[1](req, **best[2])
    except Fail as f:
        res = f.body
    except Exception:
        traceback.print_exc()
        return 500, 'application/json', json.dumps(fail(500, 'server error')).encode()
    return 200, 'application/json; charset=utf-8', json.dumps(res, ensure_ascii=False).encode('utf-8')


def png(name):
    """A 16x16 one-colour PNG whose colour follows the name."""
    c = zlib.crc32(name.split('.')[0].split('@')[0].encode())
    rgb = bytes([64 + (c & 0x7f), 64 + ((c >> 8) & 0x7f), 64 + ((c >> 16) & 0x7f)])
    raw = b''.join(b'\x00' + rgb * 16 for _ in range(16))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 16, 16, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def _do(self):
        u = urlsplit(self.path)
        n = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(n) if n else b''
        with lock:
            status, ctype, out = dispatch(self.command, u.path, u.query, self.headers, body)
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    do_GET = do_POST = do_PUT = do_DELETE = _do

    def log_message(self, fmt, *args):
        if os.environ.get('STUB_SERVER_LOG'):
            BaseHTTPRequestHandler.log_message(self, fmt, *args)


@route('POST', '/__test__/pay/{orderId}')
def test_pay(req, orderId):
    """Test-only: marks the order (by id or orderId, in any *orders collection) paid."""
    for kind in store:
        if kind.endswith('orders'):
            for o in store[kind]:
                if orderId in (str(o.get('id')), str(o.get('orderId'))):
                    o['paid'] = True
                    if str(o.get('status')) == '-1':  # waiting for payment -> paid (goods orders: 0)
                        o['status'] = 0 if o.get('kind') == 'goods' else 1
                    for h in paid_hooks:
                        h(o)
                    return ok(o.get('id'), 'paid')
    return fail(404, 'no such order')


@route('POST', '/__test__/reset')
def test_reset(req):
    """Test-only: puts the seeded data back."""
    seed()
    return ok()


def seed():
    """The data set every area's routes share; ids below 10000, distinct over all kinds but the cook styles and
    facilities, which carry the app's own ids (CreateDinnerMsgActivity, CreateDinnerAddFacilitieActivity)."""
    store.clear()
    _ids['n'] = 10000
    cities = [{'cityId': '1', 'cityName': '北京', 'district': ['朝阳区', '海淀区', '东城区']},
              {'cityId': '2', 'cityName': '上海', 'district': ['静安区', '徐汇区']}]
    store['cities'] = cities
    for kind, names in (('cookstyles', ['中国料理', '日本料理', '韩国料理', '东南亚菜系', '西式正餐', '西式甜点', '融合菜',
                                        '创意菜']),
                        ('amenities', ['适合儿童', '可携带宠物', '允许室内吸烟', '允许室外吸烟', '免费Wifi', '空调', '可来料加热',
                                       '有电梯', '残障人士便利设施', '附近免费停车', '可路边停车', '附近有收费停车场', '地铁公交便利'])):
        store[kind] = [{'id': str(i), 'name': n, 'imageurl': img('%s%d' % (kind, i)),
                        'selectedImageurl': img('%s%dsel' % (kind, i))} for i, n in enumerate(names, 1)]
    store['dinner_types'] = [{'id': i, 'name': n, 'imageurl': img('opt%s' % i), 'selectedImageurl': img('opt%ssel' % i)}
                             for i, n in (('31', '家宴'), ('32', '生日宴'))]

    def shop(n, name, intro, tags, addr, lat, lon, district, likes):
        def pic(title, k, text, env=True):
            return {'title': title, 'image': img('shop%d%s' % (n, k)), 'description': text,
                    'environmenturl': img('shop%d%s' % (n, k)) if env else ''}
        return new_shop(shopName=name, introduce=intro, converurl=img('shop%dcover' % n), tags=tags,
                        environmentText='安静舒适，可坐十人', environment=[pic('客厅', 'env1', '明亮的客厅'),
                                                                  pic('餐桌', 'env2', '长餐桌')],
                        menu=[pic('招牌菜', 'dish1', '主厨推荐', False), pic('甜点', 'dish2', '自制甜点', False)],
                        kitchenImage=[pic('厨房', 'kitchen', '开放式厨房')], province='北京', city='北京', area=district,
                        address=addr, latitude=lat, longitude=lon, baseLikes=likes, custom_order_flag=1,
                        createtime=now(-60 + 10 * n))

    store['users'] = []
    d3 = now(3, fmt='%Y-%m-%d 18:00:00')
    new_user('13800000001', 'chef123', '王大厨', id=1, token='tok-chef-1', age='45', zodiacSign=3, jobTitle='厨师',
             personIntroduce='二十年川菜经验', opentimes=[d3, now(4, fmt='%Y-%m-%d 18:00:00')],
             shop=shop(1, '王家小馆', '地道川味家常菜', '川菜,麻辣,家常', '朝阳区幸福路1号', 39.92, 116.46, '朝阳区', 12))
    new_user('13800000002', 'chef456', '李师傅', id=2, token='tok-chef-2', sex='0', age='38', zodiacSign=7,
             jobTitle='甜点师', personIntroduce='粤式点心', opentimes=[now(5, fmt='%Y-%m-%d 12:00:00')],
             shop=shop(2, '李家厨房', '精致粤式私房菜', '粤菜,点心', '海淀区学院路8号', 39.98, 116.35, '海淀区', 30))
    new_user('13800000003', 'chef789', 'Anna', id=3, token='tok-chef-3', sex='0', age='30', zodiacSign=10,
             jobTitle='西餐主厨', personIntroduce='法式家庭料理',
             shop=shop(3, 'Anna的餐桌', '法式家庭料理与红酒', '西餐,红酒', '东城区东四大街5号', 39.93, 116.42, '东城区', 5))
    new_user('13900000004', 'eat123', '小张', id=4, token='tok-user-4', age='28', zodiacSign=1, jobTitle='设计师',
             personIntroduce='爱吃', tastePreferences='不吃辣')['wallet']['surplus'] = '200.00'
    new_user('13900000005', 'eat456', '小林', id=5, token='tok-user-5', sex='0', age='25', zodiacSign=5, jobTitle='学生')
    store['system_taste'] = '不吃辣,不吃香菜,素食,清淡,海鲜过敏'

    def dinner(id, uid, title, price, type, cookstyle, days, tags, status=2, min_=2, max_=8, end_hours=24):
        return {'id': id, 'userId': uid, 'title': title, 'introduce': title + '，主厨亲手烹制', 'tags': tags, 'type': type,
                'preOrder': 0, 'price': str(price), 'dinnerTime': '2', 'dinnerEndOrderTime': end_hours,
                'minCount': str(min_), 'maxCount': str(max_), 'minPerson': '4', 'maxPerson': '10',
                'cookstyle': cookstyle, 'images': [img('dinner%d' % id), img('dinner%da' % id)],
                'menu': [{'title': '前菜', 'content': '凉拌时蔬'}, {'title': '主菜', 'content': '招牌菜两道'},
                         {'title': '甜点', 'content': '自制甜品'}],
                'times': [{'id': id * 10 + i, 'dt': now(d, fmt='%Y-%m-%d 18:30:00'), 'orderCount': 0}
                          for i, d in enumerate(days)],
                'transportation': '地铁站步行5分钟', 'parking': '小区内可停车', 'amenities': ['5', '10'],
                'status': status, 'createtime': now(-30 + id % 10)}
    store['dinners'] = [
        dinner(201, 1, '川味家宴', 128, 1, '1', [-10, 2, 5], ['麻辣', '家常']),
        dinner(202, 1, '周末火锅局', 600, 2, '1', [3], ['火锅'], max_=2),
        dinner(203, 2, '粤式早茶', 88, 1, '1', [1, 6], ['点心', '早茶']),
        dinner(204, 3, '法式红酒晚餐', 268, 1, '5', [4], ['红酒', '法餐'], max_=6),
        dinner(205, 3, '圣诞特别晚宴', 399, 1, '5', [12], ['节日'], status=0),
    ]
    store['dinners'][0]['times'][0]['orderCount'] = 2
    for d in store['dinners']:
        u = find('users', d['userId'])['shop']
        d.update(province=u['province'], city=u['city'], area=u['area'], addressDetail=u['address'],
                 addressBuilding='3单元', latitude=u['latitude'], longitude=u['longitude'], cityId='1')

    def theme(id, uid, title, price, max_price, unit, pc, mpc, start, end):
        return {'id': id, 'userId': uid, 'title': title, 'description': title + '：私厨上门，专属定制',
                'images': [img('theme%d' % id), img('theme%da' % id)], 'price': str(price), 'max_price': str(max_price),
                'unit': unit, 'people_count': pc, 'max_people_count': mpc,
                'start_time': now(start) if start is not None else '', 'end_time': now(end) if end is not None else '',
                'orderDescription': '请提前三天预订', 'tags': '定制,私宴', 'exclusive_flag': 1 if id == 301 else 0,
                'extInfo': ['含食材', '含餐具'],
                'menu': [{'title': '冷盘', 'image': img('theme%dm' % id), 'description': '四道冷盘', 'environmenturl': ''},
                         {'title': '热菜', 'image': img('theme%dn' % id), 'description': '六道热菜', 'environmenturl': ''}],
                'amenities': ['1', '5'], 'transportion_info': '地铁可达', 'parking_info': '有停车位',
                'transportion_memo': '', 'cityId': '1', 'createtime': now(-20)}
    store['themes'] = [theme(301, 1, '川味私房定制宴', 150, 300, '人', 4, 12, -1, 30),
                       theme(302, 2, '粤式家庭生日宴', 1200, 1200, '桌', 1, 3, None, None)]
    store['goods'] = [
        {'id': 401, 'userId': 1, 'title': '秘制辣椒酱', 'subtitle': '王大厨手工熬制', 'description': '选用二荆条辣椒',
         'head_image': img('goods401'), 'properties_image': img('goods401p'), 'book_info': '下单后三天内发货',
         'from_date': now(-5), 'to_date': now(60), 'status': 1, 'exclusive_flag': 0,
         'properties': [{'title': '产地', 'value': '四川'}, {'title': '保质期', 'value': '6个月'}],
         'items': [{'goods_item_no': '401-1', 'title': '200g', 'price': '38'},
                   {'goods_item_no': '401-2', 'title': '500g', 'price': '78'}]},
        {'id': 402, 'userId': 2, 'title': '手工月饼礼盒', 'subtitle': '莲蓉蛋黄', 'description': '李师傅亲手制作',
         'head_image': img('goods402'), 'properties_image': img('goods402p'), 'book_info': '节前发货',
         'from_date': now(-5), 'to_date': now(30), 'status': 1, 'exclusive_flag': 1,
         'properties': [{'title': '口味', 'value': '莲蓉'}],
         'items': [{'goods_item_no': '402-1', 'title': '四只装', 'price': '128'},
                   {'goods_item_no': '402-2', 'title': '八只装', 'price': '238'}]},
        {'id': 403, 'userId': 3, 'title': '法式红酒', 'subtitle': '波尔多干红', 'description': 'Anna精选',
         'head_image': img('goods403'), 'properties_image': img('goods403p'), 'book_info': '',
         'from_date': now(-5), 'to_date': now(90), 'status': 1, 'exclusive_flag': 0,
         'properties': [{'title': '年份', 'value': '2018'}],
         'items': [{'goods_item_no': '403-1', 'title': '单瓶', 'price': '198'}]},
    ]

    def comment(id, uid, shop, kind, target, rank, text, days):
        return {'id': id, 'userId': uid, 'shopId': shop, 'kind': kind, 'targetId': target, 'content': text,
                'rank': rank, 'generalRank': rank, 'foodRank': rank, 'enviromentRank': max(rank - 1, 1),
                'images': [img('comment%d' % id)] if id % 2 else [], 'createtime': now(days)}
    store['comments'] = [
        comment(501, 4, 1, 'dinner', 201, 5, '太好吃了，麻婆豆腐一绝', -9),
        comment(502, 5, 1, 'dinner', 201, 4, '环境不错，稍微有点辣', -9),
        comment(503, 4, 2, 'dinner', 203, 5, '虾饺很鲜', -20),
        comment(504, 5, 1, 'theme', 301, 4, '生日宴很用心', -15),
        comment(505, 4, 1, 'goods', 401, 5, '辣椒酱很香', -3),
        comment(506, 5, 2, 'goods', 402, 4, '月饼不错', -2),
        comment(507, 4, 1, 'theme', 301, 5, '主厨上门很准时', -7),
        comment(508, 5, 1, 'theme', 301, 4, '冷盘很精致', -11),
    ]
    store['orders'] = [
        {'id': 601, 'orderId': '601', 'kind': 'dinner', 'userId': 4, 'cookId': 1, 'dinnerId': 201,
         'dinnerTimeId': 2010, 'orderCount': 2, 'price': '128', 'totalPrice': 256.0, 'promoPrice': '0', 'remark': '',
         'status': 7, 'paid': True, 'commented': True, 'createtime': now(-12)},
        {'id': 602, 'orderId': '602', 'kind': 'dinner', 'userId': 4, 'cookId': 3, 'dinnerId': 204,
         'dinnerTimeId': 2040, 'orderCount': 1, 'price': '268', 'totalPrice': 268.0, 'promoPrice': '0', 'remark': '不吃香菜',
         'status': -1, 'paid': False, 'createtime': now(0, -2)},
    ]
    store['dinners'][3]['times'][0]['orderCount'] = 1
    # a private-chef request of user 4 that the service desk answered with a plan (customMadeOrderStatus 3)
    store['custom_orders'] = [
        {'id': 611, 'orderId': '611', 'kind': 'custom', 'userId': 4, 'status': -1, 'customMadeOrderStatus': 3,
         'paid': False, 'timeType': 2, 'timefrom': [now(6, fmt='%Y-%m-%d 18:00:00')], 'timeto': [],
         'province': '北京', 'city': '北京', 'area': ['朝阳区'], 'orderCount': '6', 'minPrice': '150',
         'maxPrice': '300', 'cookstyle': ['1'], 'amenities': ['5'], 'dinnerType': '31', 'remark': '家庭聚会',
         'createtime': now(-2), 'crmDealTime': now(-1),
         'dinners': [{'id': 6111, 'cookId': 1, 'themeId': 301, 'name': '王大厨', 'dinnertime': now(6, fmt='%Y-%m-%d 18:00:00'),
                      'price': 900.0, 'headImageurl': img('user1'), 'imageurl': img('theme301'), 'useflag': 0}]}]
    store['fav_cooks'] = [{'userId': 4, 'cookId': 2, 'createtime': now(-5)}]
    store['fav_dinners'] = [{'userId': 4, 'dinnerId': 203, 'createtime': now(-4)}]
    store['catalogs'] = [{'catalogId': '701', 'catalogTitle': '中国料理', 'catalogImage': img('cat701'), 'cookstyle': '1'},
                         {'catalogId': '702', 'catalogTitle': '西式正餐', 'catalogImage': img('cat702'), 'cookstyle': '5'}]
    # choice banners: 0 campaign, 1 invite friends, 2 H5, 3 dinner, 4 theme dinner, 5 goods list
    store['choice_banners'] = [
        {'id': 711, 'type': 0, 'target': '801', 'title': '冬季暖心宴', 'description': '冬季活动'},
        {'id': 712, 'type': 3, 'target': '201', 'title': '川味家宴', 'description': '本周推荐'},
        {'id': 713, 'type': 4, 'target': '301', 'title': '私房定制', 'description': '主题宴'},
        {'id': 714, 'type': 2, 'target': BASE['url'] + '/h5/about', 'title': '关于我们', 'description': 'H5'},
        {'id': 715, 'type': 5, 'target': '', 'title': '手作好物', 'description': '商品'},
        {'id': 716, 'type': 1, 'target': '', 'title': '邀请好友', 'description': '邀请好友各得20元'}]
    # chef banners: 1 chef, 2 chef list, 3 dinner, 4 dinner list, 5 H5, 8 theme, 9 campaign
    store['chef_banners'] = [
        {'id': 721, 'type': 1, 'userId': '1', 'dinnerId': '', 'description': '本周大厨', 'h5url': ''},
        {'id': 722, 'type': 2, 'userId': '', 'dinnerId': '', 'description': '人气私厨', 'h5url': '', 'cooks': [1, 2, 3]},
        {'id': 723, 'type': 4, 'userId': '', 'dinnerId': '', 'description': '热门饭局', 'h5url': '',
         'dinners': [201, 203, 204]},
        {'id': 724, 'type': 8, 'userId': '1', 'dinnerId': '301', 'description': '主题宴', 'h5url': ''},
        {'id': 725, 'type': 9, 'userId': '', 'dinnerId': '801', 'description': '冬季暖心宴', 'h5url': ''}]
    store['campaigns'] = [
        {'id': 801, 'type': 0, 'title': '冬季暖心宴', 'subtitle': '暖胃又暖心', 'description': '冬天一起吃顿好的',
         'banner_image': img('campaign801'), 'items': [{'id': 811, 'type': 1, 'target': 201},
                                                       {'id': 812, 'type': 2, 'target': 301},
                                                       {'id': 813, 'type': 1, 'target': 204}]},
        {'id': 802, 'type': 0, 'title': '甜点季', 'subtitle': '甜蜜时光', 'description': '粤式点心',
         'banner_image': img('campaign802'), 'items': [{'id': 821, 'type': 1, 'target': 203}]},
        {'id': 803, 'type': 1, 'title': '邀请好友', 'subtitle': '各得20元', 'description': '邀请好友注册',
         'banner_image': img('campaign803'), 'items': []}]
    store['week_chefs'] = [{'id': 1, 'banner': img('week1')}, {'id': 2, 'banner': img('week2')}]
    store['promos'] = [
        {'id': 901, 'code': 'WELCOME20', 'title': '新人立减', 'description': '满100减20', 'type': '1', 'price': '20',
         'discount': '', 'customtype': '0', 'begintime': now(-30), 'outtime': now(60), 'userId': 4, 'isuesed': '0'},
        {'id': 902, 'code': 'HALF50', 'title': '五折券', 'description': '私人定制五折', 'type': '3', 'price': '',
         'discount': '0.5', 'customtype': '1', 'begintime': now(-30), 'outtime': now(60), 'userId': None, 'isuesed': '0'},
        {'id': 903, 'code': 'OLD10', 'title': '过期券', 'description': '已过期', 'type': '1', 'price': '10',
         'discount': '', 'customtype': '0', 'begintime': now(-60), 'outtime': now(-1), 'userId': None, 'isuesed': '0'}]
    store['messages'] = [
        {'id': 911, 'userId': None, 'content': '欢迎使用，新用户首单立减20元', 'createtime': now(-3), 'read': []},
        {'id': 912, 'userId': 4, 'content': '您的订单已完成，快去评价吧', 'createtime': now(-9), 'read': []},
        {'id': 913, 'userId': 1, 'content': '您有一位新食客预订了川味家宴', 'createtime': now(-12), 'read': []}]
    store['gourmet_records'] = [
        {'id': 921 + i, 'cityId': '1', 'image': img('gourmet%d' % i), 'title': t, 'subtitle': s,
         'createtime': now(-i), 'link': BASE['url'] + '/h5/gourmet/%d' % i}
        for i, (t, s) in enumerate([('冬日火锅指南', '五家私厨火锅'), ('早茶的讲究', '点心的故事'),
                                    ('红酒配餐', '法式家常'), ('家宴礼仪', '做客须知')])]
    store['wallet_banners'] = [{'id': '931', 'imageurl': img('wallet931'), 'description': '充200送20', 'wallet': '200',
                                'url': ''}]
    store['charge_plans'] = [{'money': '200', 'giftAmount': '20'}, {'money': '500', 'giftAmount': '80'}]
    store['image_library'] = [{'type': '1', 'imageurl': img('lib%d' % i)} for i in range(3)] + \
                             [{'type': '2', 'imageurl': img('libenv%d' % i)} for i in range(2)]
    store['settings'] = {'splash': img('splash'), 'launch': img('launch'), 'serviceCall': '400-000-0000',
                         'defaultPrice': '150,200,300,500,1000+', 'defaultTwoPrice': 200, 'canOrder': now(2, fmt='%Y-%m-%d 00:00:00'),
                         'timePoint': [['午餐', '12:00:00'], ['晚餐', '18:00:00']], 'shareUrl': BASE['url'] + '/h5/share/'}
    store['feedback'] = []
    store['valid_codes'] = {}


def load_routes():
    here = os.path.dirname(os.path.abspath(__file__))
    sys.path.insert(0, here)
    sys.modules.setdefault('server', sys.modules[__name__])
    for f in sorted(glob.glob(os.path.join(here, 'routes_*.py'))):
        try:
            importlib.import_module(os.path.basename(f)[:-3])
        except Exception:
            traceback.print_exc()


def main():
    ap = argparse.ArgumentParser(description='stand-in server for the app')
    ap.add_argument('--port', type=int, default=8089)
    ap.add_argument('--host', default='127.0.0.1')
    a = ap.parse_args()
    httpd = ThreadingHTTPServer((a.host, a.port), Handler)
    httpd.daemon_threads = True
    BASE['url'] = 'http://%s:%d' % (a.host, httpd.server_address[1])
    seed()
    load_routes()
    print('listening on %d' % httpd.server_address[1], flush=True)
    httpd.serve_forever()


if __name__ == '__main__':
    main()
