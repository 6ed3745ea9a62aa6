# Stand-in server routes for the message hub and the private custom dinner requests (../shared/areas/messages.md §2):
# gourmet records, system messages, the custom-request base info (old form shape under /mobile/api, wizard shape on
# the blank base) and the request itself, kept in store['custom_orders'] beside the other custom orders.
import datetime
from server import route, blank_route, ok, fail, need_user, store, find, page, now, next_id, lock

API, V2 = '/mobile/api', '/mobile/apiv2'


@route('GET', V2 + '/discovery/gourmetRecord/{city}/{p}/{s}')
def gourmet_records(req, city, p, s):
    rs = [r for r in store['gourmet_records'] if r.get('cityId', '1') == str(city)] \
        if any(c['cityId'] == str(city) for c in store['cities']) else store['gourmet_records']
    rs = sorted(rs, key=lambda r: r['createtime'], reverse=True)
    return ok([{k: r[k] for k in ('image', 'title', 'subtitle', 'createtime', 'link')} for r in page(rs, p, s)])


@blank_route('POST', '/message/getSystemMessage/{p}/{s}', bases=('', API, V2))
def system_messages(req, p, s):
    u = need_user(req)
    ms = sorted([m for m in store['messages'] if m['userId'] in (None, u['id'])],
                key=lambda m: m['createtime'], reverse=True)
    if req.params.get('status', 'all') != 'all':
        ms = [m for m in ms if u['id'] not in m['read']]
    out = page(ms, p, s)
    for m in out:
        if u['id'] not in m['read']:
            m['read'].append(u['id'])
    return ok([{'content': m['content'], 'createtime': m['createtime']} for m in out])


def option(x):
    return {'id': x['id'], 'name': x['name'], 'imageurl': x.get('imageurl', ''),
            'selectedImageurl': x.get('selectedImageurl', ''), 'customMadeCookstyleList': []}


@route('POST', API + '/customMade/baseInfo')
def base_info_form(req):
    """The request form's shape: options as lists, cities and districts as flat lists."""
    st = store['settings']
    return ok({'dinnerType': [option(x) for x in store['dinner_types']],
               'amenities': [option(x) for x in store['amenities']],
               'cookstyle': [option(x) for x in store['cookstyles']],
               'city': [{'cityId': c['cityId'], 'cityName': c['cityName']} for c in store['cities']],
               'district': [{'city_id': c['cityId'], 'name': d} for c in store['cities'] for d in c['district']],
               'canOrder': st['canOrder'], 'defaultPrice': st['defaultPrice']})


def last_request(u):
    mine = [o for o in store['custom_orders'] if o['userId'] == u['id'] and o.get('kind') == 'custom'] if u else []
    return mine[-1] if mine else None


@blank_route('POST', '/customMade/baseInfo', bases=('',))
def base_info_wizard(req):
    """The wizard's shape: base info, bookable times, the user's last request and taste preferences."""
    st = store['settings']
    u = req.user
    last = last_request(u)
    marks = st['defaultPrice'].split(',')
    two = str(st['defaultTwoPrice'])  # the app reads it as the index of the lowest price mark for two persons
    return ok({'baseInfo': {'canOrder': st['canOrder'], 'defaultPrice': st['defaultPrice'],
                            'serviceCall': st['serviceCall'], 'defaultTwoPrice': marks.index(two) if two in marks else 0,
                            'city': [{'cityId': c['cityId'], 'cityName': c['cityName'],
                                      'district': [{'name': d, 'city_id': c['cityId']} for d in c['district']]}
                                     for c in store['cities']],
                            'cookstyle': [{'id': x['id'], 'name': x['name']} for x in store['cookstyles']]},
               'time': {'canOrder': st['canOrder'], 'timePoint': st['timePoint']},
               'orderInfo': {'createtime': last['createtime'], 'crmDealTime': last['crmDealTime']} if last else None,
               'tastePreferences': {'tastePreferences': u.get('tastePreferences', '') if u else '',
                                    'SystemTastePreferences': store['system_taste']}})


def as_list(v):
    if v is None or v == '':
        return []
    return v if isinstance(v, list) else [v]


@blank_route('POST', '/customMade/add', bases=('', V2))
def add_request(req):
    return save_request(req, 'add')


@blank_route('POST', '/customMade/addByCookerId', bases=('', V2))
def add_request_by_cooker(req):
    return save_request(req, 'addByCookerId')


def save_request(req, action):
    u = need_user(req)
    pr = req.params
    times = [t for t in as_list(pr.get('timefrom')) if t]
    if not times:
        return fail(400, '请选择饭局时间')
    try:
        count = int(pr.get('orderCount') or 0)
    except ValueError:
        count = 0
    if count <= 0:
        return fail(400, '请选择用餐人数')
    cooker = pr.get('cookerId')
    if action == 'addByCookerId':
        c = find('users', cooker)
        if c is None or not c.get('shop'):
            return fail(400, '厨师不存在')
    with lock:
        oid = next_id('custom')
        created = now()
        deal = (datetime.datetime.now().replace(microsecond=0) + datetime.timedelta(hours=2)).strftime('%Y-%m-%d %H:%M:%S')
        o = {'id': oid, 'orderId': str(oid), 'kind': 'custom', 'userId': u['id'], 'status': -1,
             'customMadeOrderStatus': 1, 'paid': False, 'timeType': int(pr.get('timeType') or 1), 'timefrom': times,
             'timeto': as_list(pr.get('timeto')), 'province': pr.get('province') or '', 'city': pr.get('city') or '',
             'area': [a for a in as_list(pr.get('area')) if a], 'orderCount': str(count),
             'minPrice': pr.get('minPrice') or '', 'maxPrice': pr.get('maxPrice') or '',
             'cookstyle': as_list(pr.get('cookstyle')), 'amenities': as_list(pr.get('amenities')),
             'dinnerType': pr.get('dinnerType') or '', 'remark': pr.get('remark') or '', 'cookerId': cooker,
             'createtime': created, 'crmDealTime': deal, 'dinners': []}
        store['custom_orders'].append(o)
    return ok({'createtime': created, 'crmDealTime': deal}, '提交成功')
