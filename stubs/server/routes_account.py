# Stand-in server routes of the account area: log-in (password and WeChat), sign-up with SMS codes, forgotten
# password, phone binding, profile, taste preferences, sign-out, feedback, gift cards, coupons and the wallet.
# SMS and voice codes are not sent anywhere: each is a random 4-digit code kept in the store; tests read it
# through the test-only hook GET /__test__/code/{phone}.
import random
from server import route, blank_route, ok, fail, need_user, store, find, now, next_id, user_bean, login, new_user, \
    user_by_phone, paid_hooks

API = '/mobile/api'
V2 = '/mobile/apiv2'


def codes():
    return store.setdefault('valid_codes', {})


def send_code(purpose, phone, voice):
    code = '%04d' % random.randint(0, 9999)
    codes()[(purpose, phone)] = code
    # a voice code is read out by a call from this number, which the app shows
    return ok(store['settings'].get('serviceCall', '') if voice else None, '验证码已发送')


def code_ok(purpose, phone, code):
    return code and codes().get((purpose, phone)) == code


def public_bean(u):
    """Another user's profile: no token, phone or chat credentials."""
    b = user_bean(u)
    for k in ('token', 'mobile', 'hxusername', 'hxpassword'):
        b[k] = None
    return b


def signed_in(u):
    if not u.get('token'):
        u['token'] = 'tok-%s-%d' % (u['id'], next_id('token'))
    return ok(user_bean(u), '登录成功')


# E1 password log-in
@blank_route('GET', '/user/signin/{m}/{pwd}')
def signin(req, m, pwd):
    if user_by_phone(m) is None:
        return fail(404, '该手机号未注册')
    u = login(m, pwd)
    if u is None:
        return fail(401, '密码错误')
    return ok(user_bean(u), '登录成功')


# E2 WeChat log-in: the stand-in's auth code names the WeChat account
@blank_route('POST', '/user/wechatSignin')
def wechat_signin(req):
    code = req.params.get('code')
    if not code:
        return fail(400, '微信授权失败')
    for u in store['users']:
        if u.get('wechatId') == code:
            return signed_in(u)
    return ok(code, '请绑定手机号', code=201)


# E3 new chat credentials
@route('GET', V2 + '/user/re-easemob/{userId}')
@blank_route('GET', '/user/re-easemob/{userId}')
def re_easemob(req, userId):
    u = find('users', userId)
    if u is None:
        return fail(404, '用户不存在')
    u['hxusername'] = 'heuser%s' % u['id']
    u['hxpassword'] = 'hxp%d' % next_id('hx')
    return ok(user_bean(u))


# E4 codes for sign-up and for a forgotten password
@blank_route('GET', '/user/sendValidCode/{m}')
@blank_route('GET', '/user/sendVoiceValidCode/{m}')
def send_signup_code(req, m):
    if user_by_phone(m) is not None:
        return fail(409, '该手机号已注册')
    return send_code('signup', m, 'Voice' in req.path)


@blank_route('GET', '/user/sendForgotPasswordValidCode/{m}')
@blank_route('GET', '/user/sendForgotPasswordVoiceValidCode/{m}')
def send_forgot_code(req, m):
    if user_by_phone(m) is None:
        return fail(404, '该手机号未注册')
    return send_code('forgot', m, 'Voice' in req.path)


# E5 checking a code
@blank_route('GET', '/user/validSignupCode/{m}/{code}')
def valid_signup_code(req, m, code):
    return ok(None, '验证成功') if code_ok('signup', m, code) else fail(400, '验证码错误')


@blank_route('GET', '/user/validForgotPasswordCode/{m}/{code}')
def valid_forgot_code(req, m, code):
    return ok(None, '验证成功') if code_ok('forgot', m, code) else fail(400, '验证码错误')


# E6 sign-up
@blank_route('POST', '/user/signup')
def signup(req):
    p = req.params
    m, pwd = p.get('mobile'), p.get('password') or ''
    if not code_ok('signup', m, p.get('code')):
        return fail(400, '验证码错误')
    if user_by_phone(m) is not None:
        return fail(409, '该手机号已注册')
    if not 6 <= len(pwd) <= 16:
        return fail(400, '密码不少于6位或超过16位')
    codes().pop(('signup', m), None)
    u = new_user(m, pwd, p.get('name') or m, source=p.get('source'))
    return signed_in(u)


# E7 new password
@blank_route('POST', '/user/forgotPassword')
def forgot_password(req):
    p = req.params
    m, pwd = p.get('mobile'), p.get('newPassword') or ''
    u = user_by_phone(m)
    if u is None or not code_ok('forgot', m, p.get('code')):
        return fail(400, '验证码错误')
    if not 6 <= len(pwd) <= 16:
        return fail(400, '密码不少于6位或超过16位')
    codes().pop(('forgot', m), None)
    u['password'], u['token'] = pwd, None
    return ok(None, '修改成功')


# E8 codes for binding a phone to a WeChat account
@blank_route('GET', '/user/wechatSigninSendCode/{m}')
@blank_route('GET', '/user/wechatSigninSendVoidCode/{m}')
def wechat_send_code(req, m):
    return send_code('wechat', m, 'Void' in req.path)


# E9 WeChat account bound to a phone: the phone's user, or a new one
@blank_route('POST', '/user/wechatSignup')
def wechat_signup(req):
    p = req.params
    m, data = p.get('mobile'), p.get('loginData')
    if not data:
        return fail(400, '微信授权失败')
    if not code_ok('wechat', m, p.get('code')):
        return fail(400, '验证码错误')
    codes().pop(('wechat', m), None)
    u = user_by_phone(m) or new_user(m, None, '微信用户' + m[-4:], source=p.get('source'))
    u['wechatId'] = data
    return signed_in(u)


# E10 / E11 adding a phone to a signed-in account
@blank_route('POST', '/user/sendAddMobileValidCode/{m}')
def send_add_mobile_code(req, m):
    need_user(req)
    if user_by_phone(m) is not None:
        return fail(409, '该手机号已被绑定')
    return send_code('bind', m, False)


@blank_route('POST', '/user/addMobile/{m}/{code}')
def add_mobile(req, m, code):
    u = need_user(req)
    if not code_ok('bind', m, code):
        return fail(400, '验证码错误')
    if user_by_phone(m) is not None:
        return fail(409, '该手机号已被绑定')
    codes().pop(('bind', m), None)
    u['phone'] = m
    return ok(user_bean(u), '绑定成功')


# E13 profile
@blank_route('POST', '/user/edit3')
def edit_profile(req):
    u = need_user(req)
    p = req.params
    if not (p.get('name') or '').strip():
        return fail(400, '昵称不能为空')
    u['name'] = p['name'].strip()
    for k in ('sex', 'age', 'jobTitle', 'personIntroduce'):
        if p.get(k) is not None:
            u[k] = p[k]
    if p.get('url'):
        u['imageurl'] = p['url']
    try:
        u['zodiacSign'] = int(p.get('zodiacSign', u.get('zodiacSign', 0)))
    except ValueError:
        return fail(400, '星座错误')
    return ok(user_bean(u), '修改成功')


# E14 avatar
@blank_route('POST', '/user/editImageurl')
def edit_image(req):
    u = need_user(req)
    if not req.params.get('url'):
        return fail(400, '图片地址为空')
    u['imageurl'] = req.params['url']
    return ok(user_bean(u), '修改成功')


# E15 sign-out: the token stops working
@blank_route('POST', '/user/signout')
def signout(req):
    u = need_user(req)
    u['token'] = None
    return ok(None, '已退出')


# E16 another user's profile
@blank_route('POST', '/user/profile_personal/{userId}')
def profile_personal(req, userId):
    u = find('users', userId)
    if u is None:
        return fail(404, '用户不存在')
    return ok(public_bean(u))


# E17 / E18 taste preferences
def tastes(u):
    return {'tastePreferences': u.get('tastePreferences', ''), 'SystemTastePreferences': store['system_taste']}


@route('POST', V2 + '/user/tastePreferences/get')
def taste_get(req):
    return ok(tastes(need_user(req)))


@route('POST', V2 + '/user/tastePreferences/update')
def taste_update(req):
    u = need_user(req)
    u['tastePreferences'] = (req.params.get('tastePreferences') or '').strip()
    return ok(tastes(u), '保存成功')


# E19 feedback
@blank_route('POST', '/version/feedback/Android')
def feedback(req):
    text = (req.params.get('content') or '').strip()
    if not 10 <= len(text) <= 100:
        return fail(400, '长度在10－100个字之间')
    store['feedback'].append({'id': next_id('feedback'), 'content': text, 'userId': req.params.get('userId'),
                              'version': req.params.get('version'), 'createtime': now()})
    return ok(None, '感谢您的反馈')


# E20 gift card: an unbound promo code becomes the user's
@blank_route('POST', '/orders/promo/binding')
def promo_binding(req):
    u = need_user(req)
    code = (req.params.get('code') or '').strip()
    promo = next((x for x in store['promos'] if x.get('code') == code), None)
    if promo is None:
        return fail(404, '礼品卡无效')
    if promo.get('userId') is not None:
        return fail(409, '礼品卡已被使用' if promo['userId'] != u['id'] else '礼品卡已兑换')
    promo['userId'] = u['id']
    return ok(None, '兑换成功')


# E21 the user's coupons
@route('POST', API + '/orders/promo/list')
def promo_list(req):
    u = need_user(req)
    out = []
    for x in store['promos']:
        if x.get('userId') == u['id']:
            b = dict(x)
            b['isuesed'] = str(x.get('isuesed')) in ('1', 'true', 'True')
            b['customtype'] = int(x.get('customtype') or 0)
            b['id'] = str(x['id'])
            b.pop('userId', None)
            out.append(b)
    return ok(out)


# E22 wallet with its top-up offers
@route('POST', V2 + '/wallet/baseInfo')
def wallet_info(req):
    u = need_user(req)
    return ok({'wallet': u['wallet'], 'banner': store['wallet_banners']})


# E23 top-up order; paid only through the test hook, which then credits the wallet
@route('POST', V2 + '/wallet/createChargeOrder')
def create_charge_order(req):
    u = need_user(req)
    offer = next((b for b in store['wallet_banners'] if b['id'] == req.params.get('activityId')), None)
    money = req.params.get('money') or (offer or {}).get('wallet')
    try:
        amount = float(money)
    except (TypeError, ValueError):
        return fail(400, '充值金额错误')
    if amount <= 0:
        return fail(400, '充值金额错误')
    plan = next((c for c in store['charge_plans'] if float(c['money']) == amount), None)
    gift = plan['giftAmount'] if plan else '0'
    oid = next_id('charge')
    order = {'id': oid, 'orderId': str(oid), 'kind': 'charge', 'userId': u['id'], 'money': '%.2f' % amount,
             'giftAmount': gift, 'activityId': req.params.get('activityId'), 'paid': False, 'createtime': now()}
    store.setdefault('charge_orders', []).append(order)
    return ok({'status': '0', 'activityId': order['activityId'], 'money': order['money'], 'giftAmount': gift,
               'chargeAmount': order['money'], 'outTradeNo': str(oid), 'wxtimestamp': now(fmt='%s'),
               'wxappid': '', 'wxid': 'prepay-%d' % oid, 'wxnoncestr': 'n%d' % oid, 'wxsign': ''})


def credit_wallet(order):
    if order.get('kind') != 'charge' or order.get('credited'):
        return
    order['credited'] = True
    w = find('users', order['userId'])['wallet']
    money, gift = float(order['money']), float(order['giftAmount'])
    w['surplus'] = '%.2f' % (float(w['surplus']) + money + gift)
    w['chargeAmount'] = '%.2f' % (float(w['chargeAmount']) + money)
    w['giftAmount'] = '%.2f' % (float(w['giftAmount']) + gift)


paid_hooks.append(credit_wallet)


@route('GET', '/__test__/code/{phone}')
def test_code(req, phone):
    """Test-only: the last code sent to the phone (any purpose)."""
    for (purpose, p), c in reversed(list(codes().items())):
        if p == phone:
            return ok(c)
    return fail(404, 'no code')
