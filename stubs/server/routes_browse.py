# Stand-in server routes for the start and browsing (splash, home tabs, chef / theme dinner / goods details,
# search, comments, favourites lists, the chef's own dinner list). Answers come from the seeded `store`.
import datetime
from server import route, blank_route, ok, fail, need_user, store, find, page, now, img, next_id, user_bean, eaten_dinners

API, V2 = '/mobile/api', '/mobile/apiv2'
FMT = '%Y-%m-%d %H:%M:%S'


def in_city(items, city):
    if any(c['cityId'] == str(city) for c in store['cities']):
        return [x for x in items if x.get('cityId', '1') == str(city)]
    return items


def uid(req):
    return req.user['id'] if req.user else None


def chef(cid):
    u = find('users', cid)
    return u if u is not None and u.get('shop') else None


def chefs():
    return [u for u in store['users'] if u.get('shop')]


def is_fav_cook(req, cid):
    return 1 if any(f['userId'] == uid(req) and str(f['cookId']) == str(cid) for f in store['fav_cooks']) else 0


def is_fav_dinner(req, did):
    return 1 if any(f['userId'] == uid(req) and str(f['dinnerId']) == str(did) for f in store['fav_dinners']) else 0


def like_count(u):
    return u['shop'].get('baseLikes', 0) + len([f for f in store['fav_cooks'] if str(f['cookId']) == str(u['id'])])


def ordered_count(u):
    return sum(int(o.get('orderCount') or 1) for o in store['orders']
               if str(o.get('cookId')) == str(u['id']) and o.get('paid'))


def tags_of(u):
    return u['shop']['tags']


def shop_comments(cid):
    return sorted([c for c in store['comments'] if str(c['shopId']) == str(cid) and c['kind'] != 'goods'],
                  key=lambda c: c['createtime'], reverse=True)


def rank_of(cs, key='rank'):
    return round(sum(c[key] for c in cs) / float(len(cs)), 1) if cs else 0


def end_order(d, dt):
    t = datetime.datetime.strptime(dt, FMT) - datetime.timedelta(hours=int(d.get('dinnerEndOrderTime') or 0))
    return t.strftime(FMT)


def next_time(d):
    """The dinner's first time still ahead, or None."""
    ahead = sorted([t for t in d['times'] if t['dt'] >= now()], key=lambda t: t['dt'])
    return ahead[0] if ahead else None


def live_dinners(city=None):
    ds = [d for d in store['dinners'] if d.get('status') == 2 and next_time(d)]
    ds = in_city(ds, city) if city is not None else ds
    return sorted(ds, key=lambda d: next_time(d)['dt'])


def live_themes(city=None):
    ts = [t for t in store['themes'] if not t['end_time'] or t['end_time'] >= now()]
    return in_city(ts, city) if city is not None else ts


def max_count(d):
    return int(d.get('maxCount') or 0)


def comment_bean(c):
    u = find('users', c['userId']) or {}
    target = find('dinners', c['targetId']) or find('themes', c['targetId']) or find('goods', c['targetId']) or {}
    return {'commentId': str(c['id']), 'userId': str(c['userId']), 'dinnerId': str(c['targetId']),
            'dinnertime': c['createtime'], 'datetime': c['createtime'], 'content': c['content'], 'rank': c['rank'],
            'commentImage': ','.join(c['images']), 'name': u.get('name'), 'createtime': c['createtime'],
            'shopName': (chef(c['shopId']) or {'shop': {}})['shop'].get('shopName'), 'headImageurl': u.get('imageurl'),
            'imageurl': u.get('imageurl'), 'title': target.get('title')}


def dinner_row(req, d):
    """A dinner in the HotDinnerData / SavedDinnerData / SearchDinnerItem shape."""
    u = chef(d['userId'])
    t = next_time(d) or (sorted(d['times'], key=lambda x: x['dt'])[-1] if d['times'] else {'id': '', 'dt': ''})
    style = [c['name'] for c in store['cookstyles'] if c['id'] == d.get('cookstyle')]
    return {'id': str(d['id']), 'userId': str(d['userId']), 'dinnertitle': d['title'], 'price': d['price'],
            'thumbnailurlfordinner': d['images'][0] if d['images'] else '', 'thumbnailurlforuser': u['imageurl'],
            'nameforuser': u['name'], 'shopname': u['shop']['shopName'], 'datetime': t['dt'],
            'dinnertimeid': str(t['id']), 'endordertime': end_order(d, t['dt']) if t['dt'] else '',
            'address': d.get('addressDetail'), 'address_detail': d.get('addressBuilding'),
            'address_small': d.get('area'), 'area': d.get('area'), 'city': d.get('city'),
            'province': d.get('province'), 'latitude': str(d.get('latitude')), 'longitude': str(d.get('longitude')),
            'cookstyleid': d.get('cookstyle'), 'cookstylename': style[0] if style else '', 'tags': ','.join(d['tags']),
            'introduce': d.get('introduce'), 'isdel': '0', 'status': str(d.get('status')), 'type': d['type'],
            'createtime': d.get('createtime'), 'isFavorite': is_fav_dinner(req, d['id']), 'indexType': '1'}


def chef_row(req, u):
    """A chef in the SavedAlvorioData / AlvorioItem / CookerListBeanData shape."""
    s = u['shop']
    return {'id': str(u['id']), 'name': u['name'], 'imageurl': u['imageurl'], 'converurl': s['converurl'],
            'shopname': s['shopName'], 'introduce': s['introduce'], 'personalintroduce': u.get('personIntroduce'),
            'address': s['address'], 'address_detail': s['address'], 'address_small': s['area'], 'area': s['area'],
            'city': s['city'], 'province': s['province'], 'age': u.get('age'), 'sex': u.get('sex'),
            'createtime': s.get('createtime'), 'rank': rank_of(shop_comments(u['id'])), 'tags': tags_of(u),
            'isshop': '1', 'isFavorite': str(is_fav_cook(req, u['id']))}


def choice_row(x):
    u = chef(x['userId'])
    if 'times' in x:
        t = next_time(x)
        return {'dinnerType': 1, 'dinnerId': str(x['id']), 'type': x['type'], 'title': x['title'],
                'imageurl': x['images'][0] if x['images'] else '', 'chefImageurl': u['imageurl'], 'datetime': t['dt'],
                'district': x.get('area'), 'endOrderTime': end_order(x, t['dt']), 'maxCount': max_count(x),
                'orderCount': t['orderCount'], 'price': x['price']}
    return {'dinnerType': 2, 'themeDinnerId': str(x['id']), 'themeDinnerTitle': x['title'],
            'themeDinnerImageurl': ','.join(x['images']), 'themeDinnerChefImageurl': u['imageurl'],
            'themeDinnerDistrict': u['shop']['area'], 'themeDinnerStartTime': x['start_time'],
            'themeDinnerEndTime': x['end_time'], 'themeDinnerMinPrice': x['price'], 'themeDinnerUnit': x['unit']}


def choice_list(city):
    return [choice_row(x) for x in live_dinners(city) + live_themes(city)]


def index_chef_row(u):
    return {'userId': str(u['id']), 'name': u['shop']['shopName'], 'imageurl': u['shop']['converurl'],
            'introduce': u['shop']['introduce'], 'likeCount': like_count(u), 'orderedCount': ordered_count(u)}


def chef_list(kind, city):
    cs = [u for u in chefs() if u['shop'].get('cityId', '1') == str(city)] \
        if any(c['cityId'] == str(city) for c in store['cities']) else chefs()
    if kind == 'new':
        return sorted(cs, key=lambda u: u['shop']['createtime'], reverse=True)
    return sorted(cs, key=like_count, reverse=True)


# ---- start ----

@route('GET', API + '/index/image')
def splash_image(req):
    return ok([{'imageurl': store['settings']['splash']}])


@route('POST', API + '/user/own')
def user_own(req):
    return ok(user_bean(need_user(req)))


@route('GET', V2 + '/customMade/launchImage')
def launch_image(req):
    return ok(store['settings']['launch'])


# ---- home tabs ----

@route('GET', V2 + '/index/choice/{city}')
def index_choice(req, city):
    banners = []
    for b in store['choice_banners']:
        banners.append({'type': b['type'], 'bannerId': b['target'] if b['type'] == 0 else str(b['id']),
                        'title': b['title'], 'banner_image': img('banner%d' % b['id']),
                        'description': b['target'] if b['type'] in (2, 3, 4) else b['description']})
    catalog = [{'catalogId': c['catalogId'], 'catalogTitle': c['catalogTitle'], 'catalogImage': c['catalogImage']}
               for c in store['catalogs']]
    return ok({'banner': banners, 'catalog': catalog, 'dinnerList': page(choice_list(city), 1, 10)})


@route('GET', V2 + '/index/choiceDinner/{city}/{p}/{s}')
def index_choice_more(req, city, p, s):
    return ok(page(choice_list(city), p, s))


@route('GET', V2 + '/index/chef/{city}')
def index_chef(req, city):
    banners = [{'type': b['type'], 'userId': b['userId'], 'dinnerId': b['dinnerId'], 'bannerId': str(b['id']),
                'description': b['description'], 'h5url': b['h5url'], 'imageurl': img('banner%d' % b['id'])}
               for b in store['chef_banners']]
    return ok({'banner': banners, 'chefList': [index_chef_row(u) for u in page(chef_list('hot', city), 1, 10)]})


@route('GET', V2 + '/index/chefList/{kind}/{city}/{p}/{s}')
def index_chef_list(req, kind, city, p, s):
    return ok([index_chef_row(u) for u in page(chef_list(kind, city), p, s)])


@route('GET', V2 + '/goods/list/{p}/{s}')
def goods_list(req, p, s):
    return ok([{'goodsId': str(g['id']), 'title': g['title'], 'subtitle': g['subtitle'],
                'properties_image': g['properties_image']} for g in page(live_goods(), p, s)])


def live_goods():
    return [g for g in store['goods'] if g.get('status') == 1]


# ---- old home (index page, chef list, week chefs, campaigns) ----

@blank_route('POST', '/index/page')
def index_page(req):
    banners = [{'id': str(b['id']), 'type': b['type'], 'description': b['description'], 'dinnerId': b['dinnerId'],
                'userId': b['userId'], 'h5url': b['h5url'], 'imageurl': img('banner%d' % b['id'])}
               for b in store['chef_banners']]
    setting = [{'name': 'showThemeChef', 'value': req.params.get('showThemeChef', '0')},
               {'name': 'serviceCall', 'value': store['settings']['serviceCall']}]
    rows = [dinner_row(req, d) for d in live_dinners()]
    if req.params.get('showThemeChef') == '1':  # each chef with theme dinners, a row that opens the chef's theme page
        for uid in sorted({th['userId'] for th in store['themes']}):
            u, th = chef(uid), [th for th in store['themes'] if th['userId'] == uid][0]
            rows.append({'id': str(uid), 'userId': str(uid), 'indexType': 'type4', 'dinnertitle': u['shop']['shopName'],
                         'price': th['price'], 'area': u['shop']['area'], 'thumbnailurlfordinner': th['images'][0],
                         'datetime': ''})
    return ok({'choiceDinner': rows, 'indexBanner': banners, 'setting': setting})


@blank_route('POST', '/user/cookList/{p}/{s}')
def cook_list(req, p, s):
    out = []
    for u in page(chef_list('hot', None), p, s):
        sh = u['shop']
        out.append({'id': str(u['id']), 'shopName': sh['shopName'], 'name': u['name'], 'imageurl': u['imageurl'],
                    'introduce': sh['introduce'], 'userTaglist': [{'tagName': t} for t in tags_of(u).split(',')],
                    'address': sh['address'], 'commentRank': str(int(rank_of(shop_comments(u['id'])))),
                    'converurl': sh['converurl'], 'isFavorite': is_fav_cook(req, u['id'])})
    return ok(out)


@blank_route('POST', '/index/weekChefList')
def week_chefs(req):
    return ok([{'id': str(w['id']), 'shapname': chef(w['id'])['shop']['shopName'], 'bannerImageurl': w['banner']}
               for w in store['week_chefs'] if chef(w['id'])])


def campaign_bean(c):
    return {k: c[k] for k in ('id', 'type', 'title', 'subtitle', 'description', 'banner_image')}


@route('GET', V2 + '/index/campaign')
def campaigns(req):
    return ok([campaign_bean(c) for c in store['campaigns']])


@route('POST', V2 + '/index/campaignItem/{id}')
def campaign_items(req, id):
    c = find('campaigns', id)
    if c is None:
        return fail(404, 'no such campaign')
    items = []
    for it in c['items']:
        if it['type'] == 1:
            d = find('dinners', it['target'])
            if d is None:
                continue
            t = next_time(d) or sorted(d['times'], key=lambda x: x['dt'])[-1]
            items.append({'id': str(it['id']), 'type': 1, 'dinner_id': str(d['id']), 'dinner_title': d['title'],
                          'dinner_imageurl': d['images'][0], 'dinner_price': d['price'], 'dinner_type': d['type'],
                          'dinner_datetime': t['dt'], 'dinner_district': d.get('area'),
                          'dinner_endOrderTime': end_order(d, t['dt']), 'dinner_maxCount': max_count(d),
                          'dinner_orderCount': t['orderCount'],
                          'avaliable': 1 if next_time(d) and t['orderCount'] < max_count(d) else 0})
        else:
            th = find('themes', it['target'])
            if th is None:
                continue
            items.append({'id': str(it['id']), 'type': 2, 'dinner_id': str(th['id']), 'dinner_title': th['title'],
                          'dinner_imageurl': th['images'][0], 'dinner_price': th['price'], 'dinner_type': 2,
                          'dinner_datetime': th['start_time'], 'dinner_district': chef(th['userId'])['shop']['area'],
                          'dinner_endOrderTime': th['end_time'], 'dinner_maxCount': th['max_people_count'],
                          'dinner_orderCount': 0, 'unit': th['unit'],
                          'avaliable': 1 if not th['end_time'] or th['end_time'] >= now() else 0})
    return ok({'shareUrl': store['settings']['shareUrl'] + 'campaign/' + str(c['id']), 'campaign': campaign_bean(c),
               'item': items})


@route('POST', API + '/index/dinnerList/{indexID}')
def banner_dinners(req, indexID):
    b = find('chef_banners', indexID)
    ids = b.get('dinners', []) if b else []
    return ok([dinner_row(req, d) for d in (find('dinners', i) for i in ids) if d is not None])


@route('POST', API + '/index/cookList/{indexID}')
def banner_cooks(req, indexID):
    b = find('chef_banners', indexID)
    ids = b.get('cooks', []) if b else []
    return ok([chef_row(req, u) for u in (chef(i) for i in ids) if u is not None])


@route('GET', API + '/cookstyle/indexList')
def cookstyles(req):
    return ok([{'id': c['id'], 'name': c['name']} for c in store['cookstyles']])


# ---- chef detail, theme dinner, goods ----

def history_dinners(cid):
    out = []
    for d in store['dinners']:
        if str(d['userId']) == str(cid):
            for t in d['times']:
                if t['dt'] < now():
                    out.append({'dinnerId': str(d['id']), 'title': d['title'], 'price': d['price'],
                                'imageurl': d['images'][0] if d['images'] else '', 'datetime': t['dt'],
                                'dinnertime': t['dt'], 'shopName': chef(cid)['shop']['shopName']})
    return sorted(out, key=lambda x: x['datetime'], reverse=True)


def theme_bean(th):
    s = chef(th['userId'])['shop']
    return {'themeId': str(th['id']), 'title': th['title'], 'themeImage': th['images'][0], 'district': s['area'],
            'startTime': th['start_time'], 'endTime': th['end_time'], 'minPrice': int(th['price']),
            'unit': th['unit'], 'address': s['address'], 'minPeopleCount': th['people_count'],
            'maxPeopleCount': th['max_people_count']}


@route('POST', V2 + '/user/chefDetail/{cookId}')
def chef_detail(req, cookId):
    u = chef(cookId)
    if u is None:
        return fail(404, 'no such chef')
    s = u['shop']
    cs = shop_comments(u['id'])
    return ok({'baseInfo': {'name': u['name'], 'headImageurl': u['imageurl'], 'converurl': s['converurl'],
                            'shopName': s['shopName'], 'introduce': s['introduce'], 'tags': tags_of(u),
                            'environmentText': s['environmentText'], 'likeCount': like_count(u),
                            'orderedCount': ordered_count(u), 'custom_order_flag': s.get('custom_order_flag', 0)},
               'kitchenImage': s['kitchenImage'], 'menu': s['menu'], 'historyDinner': history_dinners(u['id']),
               'historyCustomMadeDinner': [], 'comment': [comment_bean(c) for c in cs[:3]],
               'goods': [{'goodsId': str(g['id']), 'title': g['title'], 'subtitle': g['subtitle'],
                          'propertiesImage': g['properties_image']}
                         for g in live_goods() if g['userId'] == u['id']],
               'themeDinner': [theme_bean(t) for t in live_themes() if t['userId'] == u['id']],
               'openTime': [t for t in u.get('opentimes', []) if t >= now()],
               'address': {'mapImageUrl': img('map%d' % u['id']) + '?markers=' + str(s['longitude']) + ','
                                          + str(s['latitude']),
                           'address': s['address'], 'latitude': s['latitude'], 'longitude': s['longitude']},
               'shareContent': s['shopName'] + '：' + s['introduce'], 'commentNum': len(cs),
               'isFavorite': is_fav_cook(req, u['id']), 'userId': str(u['id'])})


@route('POST', API + '/favorites/cook/{action}/{id}')
def fav_cook(req, action, id):
    me = need_user(req)
    if chef(id) is None:
        return fail(404, 'no such chef')
    mine = [f for f in store['fav_cooks'] if f['userId'] == me['id'] and str(f['cookId']) == str(id)]
    if action == 'add':
        if not mine:
            store['fav_cooks'].append({'userId': me['id'], 'cookId': int(id), 'createtime': now()})
        return ok(msg='收藏成功')
    if action == 'remove':
        for f in mine:
            store['fav_cooks'].remove(f)
        return ok(msg='取消收藏')
    return fail(400, 'unknown action')


@route('POST', V2 + '/user/themeChef/{id}')
def theme_detail(req, id):
    th = find('themes', id)
    if th is None and chef(id) is not None:  # a chef id: that chef's first theme dinner
        th = next((t for t in store['themes'] if str(t['userId']) == str(id)), None)
    if th is None:
        return fail(404, 'no such theme dinner')
    u = chef(th['userId'])
    s = u['shop']
    cs = shop_comments(u['id'])
    history = history_dinners(u['id'])
    return ok({'baseInfo': {'id': str(th['id']), 'cooker_id': str(u['id']), 'title': th['title'], 'unit': th['unit'],
                            'price': th['price'], 'max_price': th['max_price'], 'people_count': th['people_count'],
                            'max_people_count': th['max_people_count'], 'start_time': th['start_time'],
                            'end_time': th['end_time'], 'exclusive_flag': th['exclusive_flag'],
                            'description': th['description'], 'imageurl': th['images'][0],
                            'theme_image': th['images'][0], 'theme_images': ','.join(th['images']),
                            'addressURL': img('map%d' % u['id']) + '?markers=' + str(s['longitude']) + ','
                                          + str(s['latitude']),
                            'shopName': s['shopName'], 'name': u['name'], 'headImageurl': u['imageurl'],
                            'converurl': s['converurl'], 'introduce': s['introduce'], 'address': s['address'],
                            'addressDetail': s['address'], 'latitude': s['latitude'], 'longitude': s['longitude'],
                            'orderDescription': th['orderDescription'], 'tag': th['tags'], 'tags': th['tags'],
                            'themeAlvorioExtInfo': th['extInfo'], 'transportion_info': th['transportion_info'],
                            'parking_info': th['parking_info'], 'transportion_memo': th['transportion_memo'],
                            'city_id': th.get('cityId'), 'cityName': s['city'], 'provinceName': s['province'],
                            'districtName': s['area'], 'environmentText': s['environmentText'],
                            'likeCount': like_count(u), 'comment_flag': 1 if cs else 0,
                            'history_dinner_flag': 1 if history else 0},
               'amenities': [{'name': a['name'], 'isBool': 1 if a['id'] in th['amenities'] else 0}
                             for a in store['amenities']],
               'openTime': [t for t in u.get('opentimes', []) if t >= now()], 'isFavorite': is_fav_cook(req, u['id']),
               'userId': str(u['id']), 'commentNum': len(cs), 'comment': [comment_bean(c) for c in cs],
               'menu': th['menu'],
               'plainMenu': [{'title': m['title'], 'description': m['description']} for m in th['menu']],
               'envImage': s['environment'], 'kitchenImage': s['kitchenImage'],
               'shareContent': th['description'], 'historyDinner': history,
               'historyCustomMadeDinner': []})


def goods_comments(gid):
    return sorted([c for c in store['comments'] if c['kind'] == 'goods' and str(c['targetId']) == str(gid)],
                  key=lambda c: c['createtime'], reverse=True)


def goods_comment_bean(c):
    u = find('users', c['userId']) or {}
    return {'user_name': u.get('name'), 'user_imageurl': u.get('imageurl'), 'createtime': c['createtime'],
            'content': c['content'], 'rank': str(c['rank']), 'imageurl': ','.join(c['images'])}


@route('POST', V2 + '/goods/{goodsId}')
def goods_detail(req, goodsId):
    g = find('goods', goodsId)
    if g is None:
        return fail(404, 'no such goods')
    u = chef(g['userId'])
    cs = goods_comments(g['id'])
    d = {k: g[k] for k in ('book_info', 'head_image', 'title', 'description', 'subtitle', 'properties_image',
                           'status', 'from_date', 'to_date', 'properties', 'items', 'exclusive_flag')}
    # the detail screen sells goods whose status is 0 (the list's live status 1)
    d.update(status=0 if g['status'] == 1 else 1)
    d.update(id=str(g['id']), cooker_id=g['userId'], shop_nickName=u['name'], shop_shopName=u['shop']['shopName'],
             shop_headImage=u['imageurl'], shop_introduce=u['shop']['introduce'],
             comments=[goods_comment_bean(c) for c in cs[:3]], commentsNumber=len(cs),
             shareUrl=store['settings']['shareUrl'] + 'goods/' + str(g['id']))
    return ok(d)


@route('ANY', V2 + '/goods/comment/{goodsId}/{p}/{s}')
def goods_comment_list(req, goodsId, p, s):
    return ok([goods_comment_bean(c) for c in page(goods_comments(goodsId), p, s)])


# ---- comments ----

@route('POST', V2 + '/user/comment/{shopId}/{p}/{s}')
def shop_comment_list(req, shopId, p, s):
    return ok([comment_bean(c) for c in page(shop_comments(shopId), p, s)])


@route('POST', API + '/comment/dinner/{dinnerId}/{p}/{s}')
def dinner_comment_list(req, dinnerId, p, s):
    cs = [c for c in store['comments'] if c['kind'] == 'dinner' and str(c['targetId']) == str(dinnerId)]
    return ok([comment_bean(c) for c in page(sorted(cs, key=lambda c: c['createtime'], reverse=True), p, s)])


@route('POST', API + '/comment/store/list/{p}/{s}')
def own_store_comments(req, p, s):
    me = need_user(req)
    return ok([comment_bean(c) for c in page(shop_comments(me['id']), p, s)])


@route('POST', API + '/comment/store/info')
def own_store_rank(req):
    me = need_user(req)
    cs = shop_comments(me['id'])
    return ok({'generalRank': rank_of(cs, 'generalRank'), 'foodRank': rank_of(cs, 'foodRank'),
               'enviromentRank': rank_of(cs, 'enviromentRank'), 'count': len(cs)})


@route('POST', API + '/user/profile_eatList/{userId}/{p}/{s}')
def eat_list(req, userId, p, s):
    try:
        who = int(userId)
    except ValueError:
        return fail(404, 'no such user')
    return ok([dinner_row(req, d) for d in page(eaten_dinners(who), p, s)])


# ---- search ----

def words(x):
    return x if isinstance(x, str) else ''


@route('POST', V2 + '/{kind}/suggestion/{n}')
def suggestions(req, kind, n):
    if kind == 'user':
        hot = [u['shop']['shopName'] for u in chef_list('hot', None)]
    elif kind == 'dinner':
        hot = [d['title'] for d in live_dinners()]
    else:
        return fail(404, 'not found')
    return ok({'searchtime': now(), 'suggestions': hot[:int(n)]})


def match(key, *texts):
    return not key or any(key in (t or '') for t in texts)


@route('POST', V2 + '/user/list/{p}/{s}')
def search_chefs(req, p, s):
    key = words(req.params.get('keyword'))
    found = [u for u in chef_list('hot', None)
             if match(key, u['name'], u['shop']['shopName'], u['shop']['introduce'], tags_of(u))]
    rows = [chef_row(req, u) for u in page(found, p, s)]
    return ok({'num': str(len(rows)), 'total': str(len(found)), 'viewtotal': str(len(found)), 'searchtime': now(),
               'list': rows})


@route('POST', V2 + '/dinner/list/{p}/{s}/{hit}')
def search_dinners(req, p, s, hit):
    key = words(req.params.get('keyword'))
    style = words(req.params.get('cookstyle'))
    found = [d for d in live_dinners() if match(key, d['title'], d['introduce'], ','.join(d['tags']),
                                                 chef(d['userId'])['shop']['shopName'])
             and (not style or d.get('cookstyle') == style)]
    if req.params.get('orderBy') == 'price':
        found.sort(key=lambda d: float(d['price']))
    rows = [dinner_row(req, d) for d in page(found, p, s)]
    return ok({'num': str(len(rows)), 'total': str(len(found)), 'viewtotal': str(len(found)), 'searchtime': now(),
               'hit': 1, 'list': rows})


# ---- favourites lists ----

def fav_cook_rows(req, who, p, s):
    fs = sorted([f for f in store['fav_cooks'] if f['userId'] == who], key=lambda f: f['createtime'], reverse=True)
    return ok([chef_row(req, chef(f['cookId'])) for f in page(fs, p, s) if chef(f['cookId'])])


def fav_dinner_rows(req, who, p, s):
    fs = sorted([f for f in store['fav_dinners'] if f['userId'] == who], key=lambda f: f['createtime'], reverse=True)
    return ok([dinner_row(req, find('dinners', f['dinnerId'])) for f in page(fs, p, s) if find('dinners', f['dinnerId'])])


@route('POST', V2 + '/favorites/cook/list/{p}/{s}')
def my_fav_cooks(req, p, s):
    return fav_cook_rows(req, need_user(req)['id'], p, s)


@route('ANY', V2 + '/favorites/cook/listByUserId/{userId}/{p}/{s}')
def user_fav_cooks(req, userId, p, s):
    return fav_cook_rows(req, int(userId) if userId.isdigit() else None, p, s)


@route('POST', V2 + '/favorites/dinner/list/{p}/{s}')
def my_fav_dinners(req, p, s):
    return fav_dinner_rows(req, need_user(req)['id'], p, s)


@route('ANY', V2 + '/favorites/dinner/listByUserId/{userId}/{p}/{s}')
def user_fav_dinners(req, userId, p, s):
    return fav_dinner_rows(req, int(userId) if userId.isdigit() else None, p, s)


# ---- the chef's own dinners ----

def own_dinner(req, id):
    me = need_user(req)
    d = find('dinners', id)
    if d is None or d['userId'] != me['id']:
        return None
    return d


@route('POST', API + '/dinner/store/getDinnerList/{p}/{s}')
def own_dinners(req, p, s):
    me = need_user(req)
    status = req.params.get('status', 'all')
    ds = [d for d in store['dinners'] if d['userId'] == me['id'] and (status in ('all', '') or str(d['status']) == status)]
    ds.sort(key=lambda d: d.get('createtime') or '', reverse=True)
    return ok([{'id': str(d['id']), 'title': d['title'], 'price': d['price'], 'status': d['status'],
                'type': d['type'], 'imageurlList': d['images']} for d in page(ds, p, s)])


def chef_dinner_bean(d):
    styles = store['cookstyles']
    return {'id': str(d['id']), 'title': d['title'], 'introduce': d['introduce'], 'price': d['price'],
            'dinnerTime': d['dinnerTime'], 'minCount': d['minCount'], 'maxCount': d['maxCount'],
            'minPerson': d['minPerson'], 'maxPerson': d['maxPerson'], 'cookstyle': d['cookstyle'],
            'cookstyleName': next((c['name'] for c in styles if c['id'] == d['cookstyle']), ''),
            'transportation': d['transportation'], 'parking': d['parking'], 'province': d.get('province'),
            'city': d.get('city'), 'area': d.get('area'), 'addressDetail': d.get('addressDetail'),
            'addressBuilding': d.get('addressBuilding'), 'type': d['type'], 'preOrder': d['preOrder'],
            'dinnerEndOrderTime': d['dinnerEndOrderTime'], 'status': d['status'],
            'longitude': d.get('longitude') or 0, 'latitude': d.get('latitude') or 0,
            'tag': [{'tagName': t} for t in d['tags']], 'localTags': list(d['tags']),
            'cookstyleList': [{'id': c['id'], 'name': c['name']} for c in styles],
            'amenities': [{'id': a['id'], 'name': a['name']} for a in store['amenities']],
            'amenitiesId': list(d['amenities']), 'menu': d['menu'], 'image': [{'imageurl': i} for i in d['images']],
            'dinnerTimeList': [{'date': t['dt'][:10], 'time': t['dt'][11:16]} for t in d['times']]}


@route('POST', API + '/dinner/store/getDinner/{id}')
def own_dinner_detail(req, id):
    d = own_dinner(req, id)
    return ok(chef_dinner_bean(d)) if d else fail(404, 'no such dinner')


@route('POST', API + '/dinner/store/create/emptyDinner')
def empty_dinner(req):
    me = need_user(req)
    if not me.get('shop'):
        return fail(403, 'not a chef')
    s = me['shop']
    d = {'id': next_id('dinner'), 'userId': me['id'], 'title': '', 'introduce': '', 'tags': [], 'type': 1,
         'preOrder': 0, 'price': '0', 'dinnerTime': '', 'dinnerEndOrderTime': 0, 'minCount': '', 'maxCount': '',
         'minPerson': '', 'maxPerson': '', 'cookstyle': '', 'images': [], 'menu': [], 'times': [],
         'transportation': '', 'parking': '', 'amenities': [], 'status': 0, 'createtime': now(),
         'province': s['province'], 'city': s['city'], 'area': s['area'], 'addressDetail': s['address'],
         'addressBuilding': '', 'latitude': s['latitude'], 'longitude': s['longitude'], 'cityId': s.get('cityId', '1')}
    store['dinners'].append(d)
    return ok(str(d['id']))


@route('POST', API + '/dinner/store/{action}/{id}')
def own_dinner_status(req, action, id):
    if action not in ('rel', 'cancel', 'delete'):
        return fail(404, 'not found')
    d = own_dinner(req, id)
    if d is None:
        return fail(404, 'no such dinner')
    if action == 'delete':
        store['dinners'].remove(d)
        return ok(msg='已删除')
    if action == 'rel' and (not d['title'] or not d['times']):
        return fail(400, '请先完善饭局信息')
    d['status'] = 2 if action == 'rel' else 0
    return ok(msg='已发布' if action == 'rel' else '已取消')


@route('POST', V2 + '/index/catalogItem/{id}')
def catalog_items(req, id):
    """A category of the Choice tab: the published dinners of its cook style."""
    c = next((c for c in store['catalogs'] if c['catalogId'] == id), None)
    if c is None:
        return fail(404, 'no such category')
    items = []
    for d in store['dinners']:
        if d['cookstyle'] == c['cookstyle'] and d.get('status', 1) != 0:
            t = next_time(d) or sorted(d['times'], key=lambda x: x['dt'])[-1]
            items.append({'dinnerId': str(d['id']), 'type': 1, 'dinnerTitle': d['title'],
                          'dinnerDistrict': d.get('area'), 'dinnerStartTime': t['dt'], 'dinnerEndTime': t['dt'],
                          'dinnerPrice': str(d['price']), 'unit': '人', 'dinnerImage': d['images'][0]})
    return ok(items)
