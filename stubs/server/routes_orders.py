# Stand-in server routes for booking, orders and payment (../shared/areas/orders.md §2).
# Dinner orders and goods orders live in store['orders'] (kind 'dinner' / 'goods'), theme and custom orders in
# store['custom_orders']. Nothing here pays an order: payment only happens through the wallet when it really
# holds the money, or through the test hook /__test__/pay/{orderId} (server.py), which calls on_paid below.
import random
from server import route, ok, fail, need_user, store, next_id, find, now, img, routes, paid_hooks, lock, page

# dinner order status: -1 unpaid, 0 paid (waiting for the chef), 1 confirmed, 2 cancelled, 4 refunding,
# 5 completed (to review; the app's detail screens offer the review for 5 and 6), 7 reviewed
DINNER_STATUS = {-1: '待支付', 0: '已支付', 1: '已确认', 2: '已取消', 4: '退款中', 5: '待评价', 7: '已评价'}
GOODS_STATUS = {-2: '付款超时已取消', -1: '等待付款', 0: '已支付', 1: '已发货', 2: '已收货（待评价）', 3: '已评价'}
# custom order status: -1 unpaid, 1 paid, 2 cancelled, 5 completed (to review), 7 reviewed; customMadeOrderStatus
# 3 = plans offered, 4 = a plan chosen
CUSTOM_STATUS = {-1: '待支付', 1: '已支付', 2: '已取消', 5: '待评价', 7: '已评价'}
LISTS = {'onGoing': (-1, 0, 1), 'cancel': (2, 4, -2), 'completed': (5, 7), 'noReview': (5,), 'refunding': (4,)}


def route_once(method, pattern):
    """Registers the handler unless another area's routes already serve this path."""
    if any(p == pattern for m, r, n, p, f in routes):
        return lambda fn: fn
    return route(method, pattern)


def num(v, default=0):
    try:
        return float(v)
    except (TypeError, ValueError):
        return default


def money(v):
    return ('%.2f' % v).rstrip('0').rstrip('.')


def pay_fields(o):
    """What the (stand-in) payment SDKs are handed for an order; none of it can pay by itself."""
    return {'wxId': 'wx%d' % o['id'], 'wxid': 'wx%d' % o['id'], 'wxnoncestr': 'n%d' % random.randint(1000, 9999),
            'wxtimestamp': str(o['id']), 'wxsign': 'unsigned', 'wxurl': ''}


def on_paid(o):
    """A paid dinner order waits for the chef's confirmation (status 0); goods 0, custom 1."""
    if o.get('kind') == 'dinner' and o.get('status') in (-1, 1) and not o.get('confirmed'):
        o['status'] = 0
    elif o.get('kind') == 'goods' and o.get('status') == -1:
        o['status'] = 0
    elif o.get('kind') == 'custom' and o.get('status') == -1:
        o['status'] = 1


paid_hooks.append(on_paid)


def dinner_time(tid):
    for d in store['dinners']:
        for t in d['times']:
            if str(t['id']) == str(tid):
                return d, t
    return None, None


def time_bean(d, t):
    left = int(d['maxCount']) - t['orderCount']
    return {'dt': t['dt'], 'leftNum': left, 'maxCount': int(d['maxCount']), 'dinnerId': str(d['id']),
            'orderCount': t['orderCount'], 'dinnerTimeId': str(t['id'])}


def open_times(d):
    return [t for t in d['times'] if t['dt'] >= now()]


def comment_bean(c):
    u = find('users', c['userId']) or {}
    return {'commentId': str(c['id']), 'userId': str(c['userId']), 'dinnerId': str(c['targetId']),
            'content': c['content'], 'rank': float(c['rank']), 'commentImage': ','.join(c['images']),
            'name': u.get('name'), 'headImageurl': u.get('imageurl'), 'imageurl': u.get('imageurl'),
            'createtime': c['createtime'], 'datetime': c['createtime']}


@route('POST', '/mobile/apiv2/dinner/getDinner/{id}')
def get_dinner(req, id):
    d = find('dinners', id)
    if d is None:
        return fail(404, '饭局不存在')
    chef = find('users', d['userId'])
    times = open_times(d)
    comments = [c for c in store['comments'] if c['kind'] == 'dinner' and str(c['targetId']) == str(d['id'])]
    fav = req.user is not None and any(f['userId'] == req.user['id'] and str(f['dinnerId']) == str(d['id'])
                                        for f in store['fav_dinners'])
    names = dict((a['id'], a['name']) for a in store['amenities'])
    first = times[0] if times else None
    return ok({'id': str(d['id']), 'title': d['title'], 'name': chef['name'], 'introduce': d['introduce'],
               'address': d['addressDetail'], 'price': d['price'], 'type': d['type'],
               'datetimeList': [time_bean(d, t) for t in times],
               'imageurlList': [{'imageurl': u} for u in d['images']],
               'environmentImage': [e['image'] for e in chef['shop']['environment']],
               'commentList': [comment_bean(c) for c in comments[:3]], 'commentCount': len(comments),
               'isFavorite': 1 if fav else -1,
               'leftNum': (int(d['maxCount']) - first['orderCount']) if first else 0,
               'date': first['dt'] if first else '', 'dinnerTimeId': str(first['id']) if first else '',
               'orderDescription': '请准时到达', 'headImageUrl': chef['imageurl'], 'userId': str(chef['id']),
               'shareContent': d['introduce'], 'latitude': str(d['latitude']), 'longitude': str(d['longitude']),
               'tag': d['tags'], 'menuList': d['menu'],
               'amenitiesrelationList': [{'name': n, 'bool': i in d['amenities']} for i, n in sorted(names.items())],
               'endOrderTime': str(d['dinnerEndOrderTime']), 'duringTime': d['dinnerTime'], 'preOrder': d['preOrder'],
               'transportation': d['transportation'], 'parking': d['parking'], 'minCount': d['minCount'],
               'maxCount': d['maxCount'], 'minPerson': d['minPerson'], 'maxPerson': d['maxPerson'],
               'tastePreferences': chef.get('tastePreferences', '')})


@route('POST', '/mobile/api/dinner/getDinnerEater/{dinnerTimeId}')
def dinner_eaters(req, dinnerTimeId):
    out = []
    for o in store['orders']:
        if o.get('kind') == 'dinner' and str(o.get('dinnerTimeId')) == str(dinnerTimeId) and o['status'] not in (-1, 2):
            u = find('users', o['userId']) or {}
            out.append({'id': str(u.get('id')), 'name': u.get('name'), 'imageurl': u.get('imageurl'),
                        'orderCount': str(o['orderCount']), 'dinnerTimeId': str(dinnerTimeId),
                        'dinnerId': str(o['dinnerId'])})
    return ok({'eaterList': out})


@route('POST', '/mobile/api/favorites/dinner/{action}/{id}')
def fav_dinner(req, action, id):
    u = need_user(req)
    if find('dinners', id) is None:
        return fail(404, '饭局不存在')
    favs = store['fav_dinners']
    mine = [f for f in favs if f['userId'] == u['id'] and str(f['dinnerId']) == str(id)]
    if action == 'add':
        if not mine:
            favs.append({'userId': u['id'], 'dinnerId': int(id), 'createtime': now()})
    elif action == 'remove':
        for f in mine:
            favs.remove(f)
    else:
        return fail(404, 'not found')
    return ok(None, '操作成功')


def check_promo(user, code, amount):
    """(promo, new total) for a code the user may use, or (None, message)."""
    p = None
    for x in store['promos']:
        if x['code'] == code:
            p = x
    if p is None:
        return None, '优惠码不存在'
    if p['outtime'] < now() or p['begintime'] > now():
        return None, '优惠码已过期'
    if p.get('isuesed') == '1' or (p.get('userId') not in (None, user['id'])):
        return None, '优惠码不可用'
    if p['type'] == '3':  # a discount is the fraction paid: 0.5 halves the price
        total = amount * num(p['discount'])
    else:
        total = max(amount - num(p['price']), 0)
    return p, round(total, 2)


def order_amount(req, user):
    if req.params.get('customMadePrice') is not None and str(req.params.get('dinnerTimeId', '0')) == '0':
        return num(req.params.get('customMadePrice')) * num(req.params.get('orderCount'), 1)
    if str(req.params.get('customtype')) == '1':  # dinnerTimeId names a plan of the user's custom order
        o, pl = find_plan(req.params.get('dinnerTimeId'))
        if o is None or pl is None or o['userId'] != user['id']:
            return None
        return plan_amount(o, pl)
    d, t = dinner_time(req.params.get('dinnerTimeId'))
    if d is None:
        return None
    return num(d['price']) * num(req.params.get('orderCount'), 1)


@route('POST', '/mobile/api/orders/promo/getByCode')
def promo_by_code(req):
    u = need_user(req)
    amount = order_amount(req, u)
    if amount is None:
        return fail(400, '饭局不存在')
    p, total = check_promo(u, req.params.get('code', ''), amount)
    if p is None:
        return fail(400, total)
    return ok({'code': p['code'], 'totalPrice': money(total)})


def take_promo(req, u, amount):
    code = req.params.get('code') or req.params.get('promoCode') or ''
    if not code:
        return None, amount
    p, total = check_promo(u, code, amount)
    if p is None:
        raise_fail(400, total)
    p['isuesed'] = '1'
    return p, total


def raise_fail(code, msg):
    from server import Fail
    raise Fail(fail(code, msg))


@route('POST', '/eatathome/mobile/api/orders/create')
def create_order(req):
    u = need_user(req)
    d, t = dinner_time(req.params.get('dinnerTimeId'))
    if d is None:
        return fail(400, '饭局时间不存在')
    try:
        count = int(req.params.get('orderCount'))
    except (TypeError, ValueError):
        return fail(400, '人数有误')
    if count <= 0:
        return fail(400, '人数有误')
    if d['userId'] == u['id']:
        return fail(400, '不能预订自己的饭局')
    if count > int(d['maxCount']) - t['orderCount']:
        return fail(400, '名额不足')
    if len(req.params.get('remark') or '') > 100:
        return fail(400, '备注太长')
    amount = num(d['price']) * count
    p, total = take_promo(req, u, amount)
    oid = next_id('order')
    o = {'id': oid, 'orderId': 'A%d' % oid, 'kind': 'dinner', 'userId': u['id'], 'cookId': d['userId'],
         'dinnerId': d['id'], 'dinnerTimeId': t['id'], 'orderCount': count, 'price': d['price'],
         'totalPrice': total, 'promoPrice': money(amount - total), 'remark': req.params.get('remark') or '',
         'status': -1, 'paid': False, 'commented': False, 'createtime': now()}
    if total <= 0:
        o['paid'], o['status'] = True, 0
    t['orderCount'] += count
    store['orders'].append(o)
    data = {'id': str(oid), 'orderId': o['orderId'], 'totalPrice': total, 'promoPrice': o['promoPrice'],
            'createtime': o['createtime'], 'remark': o['remark'], 'status': str(o['status']),
            'statusName': DINNER_STATUS[o['status']], 'userId': str(u['id']), 'orderCount': str(count),
            'datetime': t['dt'], 'dinnertime': t['dt'], 'dinnerEndOrderTime': str(d['dinnerEndOrderTime'])}
    data.update(pay_fields(o))
    return ok(data)


def find_order(oid, kind=None):
    for key in ('orders', 'custom_orders'):
        for o in store.get(key, []):
            if str(o.get('id')) == str(oid) or str(o.get('orderId')) == str(oid) or \
                    any(str(pl['id']) == str(oid) for pl in o.get('dinners') or []):
                if kind is None or o.get('kind') == kind:
                    return o
    return None


def my_order(req, kind=None):
    u = need_user(req)
    o = find_order(req.params.get('orderId') or req.params.get('dinnerId'), kind)
    if o is None or o['userId'] != u['id']:
        raise_fail(404, '订单不存在')
    return u, o


def order_price(o):
    if o.get('totalPrice') is None and o.get('kind') == 'custom':
        return num((chosen_plan(o) or {}).get('price')) * int(num(o['orderCount'], 1))
    return float(o.get('totalPrice') or 0)


@route_once('POST', '/mobile/apiv2/wallet/baseInfo')
def wallet_info(req):
    u = need_user(req)
    w = u.setdefault('wallet', {'id': str(100 + u['id']), 'surplus': '0.00', 'chargeAmount': '0', 'giftAmount': '0',
                                'version': '1'})
    return ok({'wallet': w, 'banner': store.get('wallet_banners', [])})


@route('POST', '/eatathome/mobile/api/orders/payByWallet')
def pay_by_wallet(req):
    u, o = my_order(req)
    if o.get('paid'):
        return fail(400, '订单已支付')
    w = u.get('wallet') or {}
    left = num(w.get('surplus'))
    price = order_price(o)
    if left < price:
        return fail(400, '余额不足')
    w['surplus'] = '%.2f' % (left - price)
    o['paid'] = True
    on_paid(o)
    return ok(None, '支付成功')


def share_url(o):
    """An order's share link; the app appends '&template=N', so it has a query, and the id stays at its end."""
    return store['settings']['shareUrl'] + '?order=' + str(o['id'])


def dinner_order_detail(o):
    d = find('dinners', o['dinnerId'])
    chef = find('users', d['userId'])
    _, t = dinner_time(o['dinnerTimeId'])
    buyer = find('users', o['userId'])
    data = {'id': str(o['id']), 'type': d['type'], 'status': str(o['status']), 'statusName': DINNER_STATUS[o['status']],
            'title': d['title'], 'introduce': d['introduce'], 'name': chef['name'], 'dinnerId': str(d['id']),
            'dinnerTime': t['dt'] if t else '', 'address': d['addressDetail'], 'latitude': str(d['latitude']),
            'longitude': str(d['longitude']), 'alipayOrderId': o['orderId'], 'price': order_price(o),
            'perPrice': d['price'], 'orderCount': str(o['orderCount']), 'orderNum': str(t['orderCount'] if t else 0),
            'minCount': d['minCount'], 'maxCount': d['maxCount'], 'createtime': o['createtime'], 'remark': o['remark'],
            'imageurl': chef['imageurl'], 'dinnerImage': ','.join(d['images']), 'crmtransportation': d['transportation'],
            'shareUrl': share_url(o), 'shopName': chef['shop']['shopName'],
            'shopUserId': str(chef['id']), 'mobile': chef['phone'], 'serviceCall': store['settings']['serviceCall'],
            'buyerMobile': buyer['phone'], 'promoPrice': o['promoPrice']}
    data.update(pay_fields(o))
    return data


@route('POST', '/mobile/api/orders/detail')
def order_detail(req):
    u = need_user(req)
    o = find_order(req.params.get('orderId'), 'dinner')
    if o is None or u['id'] not in (o['userId'], o['cookId']):
        return fail(404, '订单不存在')
    return ok(dinner_order_detail(o))


def dinner_operate(o, op):
    s = o['status']
    if op == 'cancelNoAlipayOrder' and s == -1:
        o['status'] = 2
    elif op == 'cancelOrder' and s == 0:
        o['status'] = 4
    elif op == 'drawbackOrder' and s in (0, 1):
        o['status'] = 4
    elif op == 'completedOrder' and s == 1:
        o['status'] = 5
    else:
        return False
    if o['status'] in (2, 4):
        _, t = dinner_time(o['dinnerTimeId'])
        if t is not None:
            t['orderCount'] -= o['orderCount']
    return True


@route('POST', '/eatathome/mobile/api/orders/operate/{op}')
def operate(req, op):
    if op == 'confirmOrder':
        u = need_user(req)
        o = find_order(req.params.get('orderId'), 'dinner')
        if o is None or o['cookId'] != u['id']:
            return fail(404, '订单不存在')
        if o['status'] != 0:
            return fail(400, '订单状态不可确认')
        o['status'], o['confirmed'] = 1, True
        return ok(None, '已确认')
    u, o = my_order(req, 'dinner')
    if not dinner_operate(o, op):
        return fail(400, '订单状态不可操作')
    return ok(None, '操作成功')


@route('POST', '/mobile/apiv2/luckPackege/createPackege')
def luck_package(req):
    u, o = my_order(req)
    if not o.get('paid') or o.get('luckyPackage'):
        return fail(400, '暂无红包')
    o['luckyPackage'] = True
    return ok({'gift_money_amount': 10, 'share_friend_amount': 5, 'userLuckyPackageId': o['id'],
               'shareLuckyPackageUrl': store['settings']['shareUrl'] + 'lucky/%d' % o['id']})


# ---- theme and custom orders ----
# A custom order holds the plans ('dinners') offered for it; the app names a plan by its id
# (customMadeOrderDinnerId). A theme dinner order is a custom order with one plan, chosen at once.

def find_plan(pid):
    for o in store['custom_orders']:
        for pl in o.get('dinners') or []:
            if str(pl['id']) == str(pid):
                return o, pl
    o = find_order(pid, 'custom')
    return o, (chosen_plan(o) if o else None)


def plan_amount(o, pl):
    """A plan's price for the custom order's count."""
    return num(pl['price']) * int(num(o['orderCount'], 1))


def chosen_plan(o):
    plans = o.get('dinners') or []
    used = [pl for pl in plans if pl.get('useflag')]
    return (used or plans or [None])[0]


def my_custom(req, key='orderId'):
    u = need_user(req)
    o, pl = find_plan(req.params.get(key) or req.params.get('orderId'))
    if o is None or pl is None or o['userId'] != u['id']:
        raise_fail(404, '订单不存在')
    return u, o, pl


def custom_detail(o, pl):
    chef = find('users', pl['cookId'])
    theme = find('themes', pl.get('themeId')) if pl.get('themeId') else None
    count = int(num(o['orderCount'], 1))
    total = o.get('totalPrice') if o.get('totalPrice') is not None else num(pl['price']) * count
    data = {'id': str(o['id']), 'customMadeOrderDinnerId': str(pl['id']), 'status': str(o['status']),
            'statusName': CUSTOM_STATUS.get(o['status'], ''), 'customMadeOrderStatus': o['customMadeOrderStatus'],
            'name': chef['name'], 'introduce': chef.get('personIntroduce', ''), 'headImageurl': chef['imageurl'],
            'themeId': str(theme['id']) if theme else '', 'themeTitle': theme['title'] if theme else '',
            'themeDescription': theme['description'] if theme else '',
            'themeImage': ','.join(theme['images']) if theme else '', 'themeUnit': theme['unit'] if theme else '',
            'dinnertime': pl['dinnertime'], 'address': chef['shop']['address'], 'latitude': str(chef['shop']['latitude']),
            'longitude': str(chef['shop']['longitude']), 'price': money(num(pl['price'])), 'orderCount': str(count),
            'payPrice': money(total), 'totalPrice': money(total), 'createtime': o['createtime'],
            'remark': o.get('remark', ''), 'crmtransportation': '', 'shopName': chef['shop']['shopName'],
            'chefId': str(chef['id']), 'serviceCall': store['settings']['serviceCall'],
            'shareUrl': share_url(o), 'promoPrice': o.get('promoPrice', '0'),
            'alipayOrderId': o['orderId']}
    data.update(pay_fields(o))
    return data


@route('POST', '/eatathome/mobile/api/orders/createCustomMadeOrderByThemeDinner')
def create_theme_order(req):
    u = need_user(req)
    theme = find('themes', req.params.get('themeDinnerId'))
    if theme is None:
        return fail(400, '定制不存在')
    try:
        count = int(req.params.get('orderCount'))
    except (TypeError, ValueError):
        return fail(400, '人数有误')
    if not req.params.get('dinnerTime'):
        return fail(400, '请选择时间')
    amount = num(theme['price']) * count
    p, total = take_promo(req, u, amount)
    oid, pid = next_id('order'), next_id('plan')
    chef = find('users', theme['userId'])
    o = {'id': oid, 'orderId': 'C%d' % oid, 'kind': 'custom', 'userId': u['id'], 'status': -1,
         'customMadeOrderStatus': 4, 'paid': False, 'orderCount': str(count), 'remark': req.params.get('remark') or '',
         'totalPrice': total, 'promoPrice': money(amount - total), 'createtime': now(),
         'dinners': [{'id': pid, 'cookId': theme['userId'], 'themeId': theme['id'], 'name': chef['name'],
                      'dinnertime': req.params.get('dinnerTime'), 'price': num(theme['price']),
                      'headImageurl': chef['imageurl'], 'imageurl': theme['images'][0], 'useflag': 1}]}
    if total <= 0:
        o['paid'], o['status'] = True, 1
    store['custom_orders'].append(o)
    return ok({'payPrice': total, 'promoPrice': o['promoPrice'], 'outTradeNo': o['orderId'], 'wxPrepayId': 'wx%d' % oid,
               'wxAppId': '', 'wxNoncestr': 'n%d' % oid, 'wxTimestamp': str(oid), 'wxSign': 'unsigned',
               'orderId': str(oid), 'customMadeOrderId': str(oid), 'customMadeOrderDinnerId': str(pid)})


@route('POST', '/eatathome/mobile/api/orders/createCustomMadeOrder')
def create_custom_order(req):
    u, o, pl = my_custom(req, 'customMadeOrderDinnerId')
    if o['status'] != -1:
        return fail(400, '订单状态不可支付')
    amount = plan_amount(o, pl)
    p, total = take_promo(req, u, amount)
    for x in o.get('dinners') or []:
        x['useflag'] = 1 if x is pl else 0
    o['totalPrice'], o['promoPrice'], o['customMadeOrderStatus'] = total, money(amount - total), 4
    if total <= 0:
        o['paid'], o['status'] = True, 1
    data = {'id': str(o['id']), 'orderId': o['orderId'], 'totalPrice': total, 'promoPrice': o['promoPrice'],
            'dinnertime': pl['dinnertime'], 'status': str(o['status'])}
    data.update(pay_fields(o))
    return ok(data)


@route('POST', '/mobile/apiv2/orders/customMade/detail')
def custom_made_detail(req):
    u, o, pl = my_custom(req, 'dinnerId')
    return ok(custom_detail(o, pl))


@route('POST', '/eatathome/mobile/api/orders/customMadeOperate/cancelNoAlipayOrder')
def cancel_custom(req):
    # a request not yet answered has no plan, and is the one the lists offer to cancel
    u = need_user(req)
    o = find_order(req.params.get('orderId'), 'custom')
    if o is None or o['userId'] != u['id']:
        raise_fail(404, '订单不存在')
    if o['status'] != -1:
        return dict(fail(400, '订单状态不可取消'), status='400')
    o['status'] = 2
    return dict(ok(None, '已取消'), status='200')


@route('POST', '/mobile/apiv2/customMade/orderDetail')
def custom_order_request(req):
    """A custom order's request as MyCustomOrderDetailBean (PrivateCustomOrderDataBean) reads it."""
    u = need_user(req)
    o, pl = find_plan(req.params.get('customOrderId'))  # a request not yet answered has no plan
    if o is None or o['userId'] != u['id']:
        raise_fail(404, '订单不存在')
    times = o.get('timefrom') or [pl['dinnertime']]
    areas = o.get('area') or []
    return ok({'customMadeStatus': o['customMadeOrderStatus'], 'timeType': 0,
               'addressList': [{'area': a} for a in areas], 'addressStr': '、'.join(areas),
               'timeList': [{'timefrom': t, 'timeto': t, 'timefrom_string': t, 'timeto_string': t} for t in times],
               'timeStr': '、'.join(times), 'begintime': times[0]})


# ---- goods ----

def goods_item(no):
    for g in store['goods']:
        for it in g['items']:
            if it['goods_item_no'] == no:
                return g, it
    return None, None


def goods_pay(o):
    return {'orderId': str(o['id']), 'totalPrice': order_price(o), 'outTraceNo': o['orderId'],
            'alipayNotifyUrl': '/eatathome/mobile/api/alipay/doNotify', 'prepay_id': 'wx%d' % o['id'],
            'noncestr': 'n%d' % o['id'], 'timestamp': str(o['id']), 'sign': 'unsigned'}


@route('POST', '/mobile/apiv2/goods/create')
def create_goods_order(req):
    u = need_user(req)
    g, it = goods_item(req.params.get('itemNo'))
    if g is None:
        return fail(400, '商品不存在')
    try:
        count = int(req.params.get('orderCount'))
    except (TypeError, ValueError):
        return fail(400, '数量有误')
    if count <= 0:
        return fail(400, '数量有误')
    if not (req.params.get('address') or '').strip():
        return fail(400, '请填写收货地址')
    oid = next_id('order')
    o = {'id': oid, 'orderId': 'G%d' % oid, 'kind': 'goods', 'userId': u['id'], 'cookId': g['userId'],
         'goodsId': g['id'], 'itemNo': it['goods_item_no'], 'orderCount': count, 'price': it['price'],
         'totalPrice': num(it['price']) * count, 'promoPrice': '0', 'address': req.params.get('address'),
         'remark': req.params.get('remark') or '', 'status': -1, 'paid': False, 'createtime': now()}
    store['orders'].append(o)
    return ok(goods_pay(o))


@route('POST', '/mobile/apiv2/orders/goods/detail')
def goods_detail(req):
    u, o = my_order(req, 'goods')
    g, it = goods_item(o['itemNo'])
    data = {'status': o['status'], 'title': g['title'], 'address': o['address'], 'remark': o['remark'],
            'itemTitle': it['title'], 'orderCount': o['orderCount'], 'itemPrice': it['price'],
            'createtime': o['createtime'], 'mobile': u['phone'], 'properties_image': g['properties_image'],
            'goodsId': str(g['id'])}
    data.update(goods_pay(o))
    return ok(data)


# ---- comments ----

@route('POST', '/mobile/api/comment/post')
def post_comment(req):
    u = need_user(req)
    o = find_order(req.params.get('orderId'))
    if o is None or o['userId'] != u['id']:
        return dict(fail(404, '订单不存在'), status='404')
    content = req.params.get('content') or ''
    if not 10 <= len(content) <= 200:
        return dict(fail(400, '评论需10到200字'), status='400')
    if o.get('commented') or o['status'] != (2 if o['kind'] == 'goods' else 5):
        return dict(fail(400, '该订单不可评价'), status='400')
    ranks = [int(num(req.params.get(k), 5)) for k in ('generalRank', 'foodRank', 'enviromentRank')]
    kind = {'dinner': 'dinner', 'custom': 'theme', 'goods': 'goods'}[o['kind']]
    target = o.get('dinnerId') or o.get('themeId') or o.get('goodsId')
    images = [x for x in (req.params.get('imageurl') or '').split(',') if x]
    store['comments'].append({'id': next_id('comment'), 'userId': u['id'], 'shopId': o['cookId'], 'kind': kind,
                              'targetId': target, 'content': content, 'rank': ranks[0], 'generalRank': ranks[0],
                              'foodRank': ranks[1], 'enviromentRank': ranks[2], 'images': images,
                              'createtime': now()})
    o['commented'], o['status'] = True, 3 if o['kind'] == 'goods' else 7
    return dict(ok(None, '评论成功'), status='200')


# ---- order lists ----

def list_row(o):
    """An order as the order lists (OrderDataBean) read it."""
    if o['kind'] == 'dinner':
        d = find('dinners', o['dinnerId'])
        chef = find('users', d['userId'])
        _, t = dinner_time(o['dinnerTimeId'])
        buyer = find('users', o['userId'])
        return {'id': str(o['id']), 'orderType': 1, 'name': buyer['name'], 'title': d['title'], 'type': str(d['type']),
                'orderCount': o['orderCount'], 'perPrice': d['price'], 'totalPrice': money(order_price(o)),
                'status': o['status'], 'statusName': DINNER_STATUS[o['status']], 'datetime': t['dt'] if t else '',
                'dinnerImageurl': d['images'][0], 'headImageurl': chef['imageurl'], 'shopname': chef['shop']['shopName'],
                'createtime': o['createtime'], 'serviceCall': store['settings']['serviceCall']}
    pl = chosen_plan(o) or {}
    chef = find('users', pl.get('cookId') or o.get('cookerId')) or \
        {'name': '', 'imageurl': '', 'shop': {'shopName': '', 'address': ''}}
    times = ', '.join(o.get('timefrom', []))
    return {'id': str(o['id']), 'orderType': 2, 'name': chef['name'], 'title': '', 'type': '1',
            'orderCount': int(num(o['orderCount'], 1)), 'perPrice': money(num(pl.get('price'))),
            'totalPrice': money(order_price(o)), 'status': o['status'], 'statusName': CUSTOM_STATUS.get(o['status'], ''),
            'datetime': pl.get('dinnertime', times), 'headImageurl': chef['imageurl'], 'shopname': chef['shop']['shopName'],
            'createtime': o['createtime'], 'serviceCall': store['settings']['serviceCall'],
            'customMadeOrder': {'customMadeStatus': o['customMadeOrderStatus'], 'addressStr': chef['shop']['address'],
                                'timeStr': pl.get('dinnertime', times), 'timeType': 0,
                                'begintime': pl.get('dinnertime', (o.get('timefrom') or [''])[0])},
            'customMadeDinner': [dict(plan_row(x), useflag=bool(x.get('useflag'))) for x in o.get('dinners') or []]}


def plan_row(pl):
    chef = find('users', pl['cookId'])
    return {'id': str(pl['id']), 'name': chef['shop']['shopName'], 'dinnertime': pl['dinnertime'],
            'price': num(pl['price']), 'headImageurl': pl.get('headImageurl') or chef['imageurl'],
            'imageurl': pl.get('imageurl'), 'useflag': 1 if pl.get('useflag') else 0}


def user_orders(u, status):
    wanted = LISTS.get(status)
    out = [o for o in store['orders'] + store['custom_orders'] if o['userId'] == u['id']
           and (wanted is None or o['status'] in wanted)]
    return sorted(out, key=lambda o: o['createtime'], reverse=True)


@route('POST', '/mobile/apiv2/orders/user/list/{p}/{s}')
def user_list(req, p, s):
    u = need_user(req)
    rows = [list_row(o) for o in page([o for o in user_orders(u, req.params.get('status'))
                                       if o['kind'] != 'goods'], p, s)]
    return dict(ok(rows), status='200')


@route('POST', '/mobile/apiv2/orders/store/list/{p}/{s}')
def store_list(req, p, s):
    u = need_user(req)
    wanted = LISTS.get(req.params.get('status'))
    out = [o for o in store['orders'] if o['kind'] == 'dinner' and o['cookId'] == u['id']
           and (wanted is None or o['status'] in wanted)]
    out.sort(key=lambda o: o['createtime'], reverse=True)
    return ok([list_row(o) for o in page(out, p, s)])


def new_order_row(o):
    """An order as My orders (NewOrderDataBean) reads it: orderType 1 dinner, 2 custom, 3 goods."""
    # a request the service desk has not yet answered has no plan: its chef is the one asked, if any
    chef = find('users', o.get('cookId') or (chosen_plan(o) or {}).get('cookId') or o.get('cookerId')) or \
        {'id': 0, 'name': '', 'imageurl': '', 'shop': {'shopName': '', 'address': ''}}
    row = {'orderId': str(o['id']), 'order_status': o['status'], 'order_count': o['orderCount'],
           'allOrderCount': str(o['orderCount']), 'order_totalPrice': order_price(o),
           'order_promoprice': num(o.get('promoPrice')), 'shop_shopName': chef['shop']['shopName'],
           'shop_headImageurl': chef['imageurl'], 'shop_name': chef['name'], 'alipayOrderId': o['orderId'],
           'createtime': o['createtime'], 'pay_wxid': 'wx%d' % o['id'], 'pay_wxnoncestr': 'n%d' % o['id'],
           'pay_wxsign': 'unsigned', 'pay_wxtimestamp': str(o['id'])}
    if o['kind'] == 'dinner':
        d = find('dinners', o['dinnerId'])
        _, t = dinner_time(o['dinnerTimeId'])
        row.update(orderType=1, dinner_imageurl=d['images'][0], dinner_title=d['title'], perPrice=d['price'],
                   dinner_price=num(d['price']), maxCount=d['maxCount'], minCount=d['minCount'], type=str(d['type']),
                   dinner_datetime=t['dt'] if t else '', order_statusName=DINNER_STATUS[o['status']])
    elif o['kind'] == 'goods':
        g, it = goods_item(o['itemNo'])
        row.update(orderType=3, goodsStatus=o['status'], goodsTitle=g['title'], properties_image=g['properties_image'],
                   goodsItemTitle=it['title'], goodsSellerId=chef['id'], goodsSellerName=chef['name'],
                   goodsSellerShopName=chef['shop']['shopName'], goodsSellerHeadImageurl=chef['imageurl'],
                   order_statusName=GOODS_STATUS.get(o['status'], ''))
    else:
        pl = chosen_plan(o) or {}
        theme = find('themes', pl.get('themeId')) or {}
        row.update(orderType=2, customMadeOrderId=str(o['id']), order_customMadeOrderStatus=o['customMadeOrderStatus'],
                   order_count=int(num(o['orderCount'], 1)), order_statusName=CUSTOM_STATUS.get(o['status'], ''),
                   themeTitle=theme.get('title', ''), customOrder_createtimeString=o['createtime'],
                   customOrder_timeType=0 if pl else o.get('timeType', 0), timeStr=pl.get('dinnertime', ''),
                   addressStr=chef['shop']['address'] if pl else '',
                   customOrder_time=[{'timefrom_string': t, 'timeto_string': (o.get('timeto', []) + [t])[0]} for t in o.get('timefrom', [])],
                   customOrder_address=[{'area': a} for a in o.get('area', [])],
                   customOrder_dinner=[dict(plan_row(x), order_customMadeOrderStatus=o['customMadeOrderStatus'],
                                            order_statusName=CUSTOM_STATUS.get(o['status'], ''))
                                       for x in o.get('dinners') or []])
    return row


@route('POST', '/mobile/apiv2/orders/user/{status}/{p}/{s}')
def my_orders(req, status, p, s):
    u = need_user(req)
    rows = [new_order_row(o) for o in page(user_orders(u, status), p, s)]
    return ok({'orderList': rows, 'timePoint': [['午餐', '12:00:00'], ['晚餐', '18:00:00']]})
