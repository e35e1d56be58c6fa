/*
 * Stand-in for the app's own backend (see ShopServer): certification, tasks, chat, withdrawals,
 * top-up orders and the about page.
 */
package backend;

import static backend.ShopServer.TASK_LIMIT;
import static backend.ShopServer.TOKEN;
import static backend.ShopServer.map;
import static backend.ShopServer.md5;
import static backend.ShopServer.now;
import static backend.ShopServer.page;
import static backend.ShopServer.reply;
import static backend.ShopServer.userId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Business {

    static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    static final String WX_PARTNER_ID = "1900000000";
    static final String WX_KEY = "SHOP_STAND_IN_KEY";
    private static final String[] AUTH_FIELDS = {"company_name", "name", "company_local", "company_address",
            "company_phone", "photo", "idcard_photo", "company_photo"};

    private Business() {
    }

    static Object api(ShopServer s, String path, String method, Map<String, String> p) {
        int uid = userId(p);
        Map<String, Object> user = s.users.get(uid);
        if (user == null && !path.equals("api/v1/about") && !path.equals("api/v1/task/search")) {
            return path.startsWith("api/v1/") ? reply(0, "用户不存在", null) : null;
        }
        switch (path) {
            case "api/v1/user/auth": {
                if ("GET".equals(method)) {
                    Map<String, Object> auth = s.auths.get(uid);
                    return reply(1, "成功", auth == null ? map("status", 0) : auth);
                }
                Map<String, Object> auth = map("status", 1);
                for (String field : AUTH_FIELDS) {
                    if (p.getOrDefault(field, "").isEmpty()) {
                        return reply(0, "请填写完整的认证资料", null);
                    }
                    auth.put(field, p.get(field));
                }
                s.auths.put(uid, auth);
                user.put("auth", 1);
                return reply(1, "提交成功，请等待审核", null);
            }
            case "api/v1/task/form":
                return reply(1, "成功", map("canPost", canPost(s, uid), "trade", named(s.trades), "class", named(s.classes)));
            case "api/v1/task/add":
            case "api/v1/task/edit": {
                boolean add = path.endsWith("add");
                Map<String, Object> task = add ? map("id", s.tasks.size() + 1, "user_id", uid) : null;
                for (Map<String, Object> mine : s.tasks) {
                    if (!add && String.valueOf(mine.get("id")).equals(p.get("task_id")) && mine.get("user_id").equals(uid)) {
                        task = mine;
                    }
                }
                if (task == null) {
                    return reply(0, "任务不存在", null);
                }
                if (add && !canPost(s, uid)) {
                    return reply(0, "暂时不能发布任务", null);
                }
                String error = fill(s, task, p);
                if (error != null) {
                    return reply(0, error, null);
                }
                if (add) {
                    s.tasks.add(task);
                }
                return reply(1, add ? "发布成功" : "修改成功", null);
            }
            case "api/v1/task/search": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> task : search(s, p.getOrDefault("keyword", ""))) {
                    rows.add(map("id", task.get("id"), "title", task.get("name"), "url", taskPage(s, task),
                            "description", task.get("description"), "image", task.get("image")));
                }
                return reply(1, "成功", page(rows, Integer.parseInt(p.getOrDefault("page", "1"))));
            }
            case "api/v1/chat/user":
            case "api/v1/chat/send":
            case "api/v1/chat/details":
            case "api/v1/chat/list":
            case "api/v1/chat/delete":
                return chat(s, path, uid, p);
            case "api/v1/charge/cash": {
                if (amount(p) <= 0) {
                    return reply(0, "请输入正确的提现金额", null);
                }
                for (String field : new String[]{"card", "name", "phone"}) {
                    if (p.getOrDefault(field, "").isEmpty()) {
                        return reply(0, "请填写完整的提现信息", null);
                    }
                }
                s.withdrawals.add(map("id", s.withdrawals.size() + 1, "user_id", uid, "money", p.get("money"),
                        "card", p.get("card"), "name", p.get("name"), "phone", p.get("phone"), "created_at", now()));
                return reply(1, "提现申请已提交", null);
            }
            case "api/v1/charge/wechat": {
                if (amount(p) <= 0) {
                    return reply(0, "请输入正确的充值金额", null);
                }
                String prepayId = "wx" + System.currentTimeMillis() + (s.orders.size() + 1);
                s.orders.add(map("id", s.orders.size() + 1, "user_id", uid, "money", p.get("money"),
                        "prepayid", prepayId, "paid", false));
                Map<String, Object> order = map("appid", WX_APP_ID, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "package", "Sign=WXPay", "partnerid", WX_PARTNER_ID, "prepayid", prepayId,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder signed = new StringBuilder();
                for (Map.Entry<String, Object> e : order.entrySet()) {
                    signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
                order.put("sign", md5(signed + "key=" + WX_KEY));
                return reply(1, "下单成功", order);
            }
            case "api/v1/about":
                return reply(1, "成功", map("url", s.url() + "api/v1/about/html?token=" + TOKEN));
            default:
                return null;
        }
    }

    /** A certified user with fewer tasks than the limit. */
    static boolean canPost(ShopServer s, int uid) {
        int count = 0;
        for (Map<String, Object> task : s.tasks) {
            count += task.get("user_id").equals(uid) ? 1 : 0;
        }
        return Integer.valueOf(2).equals(s.users.get(uid).get("auth")) && count < TASK_LIMIT;
    }

    private static List<Object> named(Map<Integer, String> names) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : names.entrySet()) {
            list.add(map("id", e.getKey(), "name", e.getValue()));
        }
        return list;
    }

    private static double amount(Map<String, String> p) {
        String money = p.getOrDefault("money", "");
        return money.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(money) : -1;
    }

    /** Checks the task's form and stores it in the task; the error, or null. */
    private static String fill(ShopServer s, Map<String, Object> task, Map<String, String> p) {
        int trade = Integer.parseInt(p.getOrDefault("trade_id", "0"));
        int classs = Integer.parseInt(p.getOrDefault("classs_id", "0"));
        if (p.getOrDefault("image", "").isEmpty()) {
            return "请上传任务图片";
        } else if (p.getOrDefault("name", "").isEmpty()) {
            return "请填写任务名称";
        } else if (!s.trades.containsKey(trade)) {
            return "请选择行业";
        } else if (!s.classes.containsKey(classs)) {
            return "请选择分类";
        } else if (amount(p) <= 0 || "2".equals(p.get("type")) && amount(p) > 100) {
            return "请填写正确的奖励";
        }
        task.put("name", p.get("name"));
        // The amend screen sends back the address it was given: a URL of this server holds its path.
        String image = p.get("image");
        task.put("image", image.startsWith(s.url()) ? image.substring(s.url().length()) : image);
        task.put("city", p.getOrDefault("city", ""));
        task.put("trade_id", trade);
        task.put("trade", s.trades.get(trade));
        task.put("classs_id", classs);
        task.put("classs", s.classes.get(classs));
        task.put("type", "2".equals(p.get("type")) ? 2 : 1);
        task.put("money", p.get("money"));
        task.put("description", p.getOrDefault("description", ""));
        return null;
    }

    /** The tasks whose name or description holds the keyword, newest first. */
    static List<Map<String, Object>> search(ShopServer s, String keyword) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = s.tasks.size() - 1; i >= 0; i--) {
            Map<String, Object> task = s.tasks.get(i);
            if ((task.get("name") + " " + task.get("description")).contains(keyword)) {
                found.add(task);
            }
        }
        return found;
    }

    static String taskPage(ShopServer s, Map<String, Object> task) {
        return s.url() + "api/v1/task/html?id=" + task.get("id") + "&token=" + TOKEN;
    }

    private static Object chat(ShopServer s, String path, int uid, Map<String, String> p) {
        if (path.equals("api/v1/chat/list")) {
            String page = p.getOrDefault("page", "");
            List<Object> rows = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (int i = s.messages.size() - 1; i >= 0; i--) {
                Map<String, Object> m = s.messages.get(i);
                int other = (int) (m.get("from_id").equals(uid) ? m.get("to_id") : m.get("from_id"));
                if ((m.get("from_id").equals(uid) || m.get("to_id").equals(uid)) && !seen.contains(other)
                        && (int) m.get("id") > s.deletedUpTo.getOrDefault(uid + ":" + other, 0)) {
                    seen.add(other);
                    Map<String, Object> them = s.users.get(other);
                    rows.add(map("id", m.get("id"), "form_id", uid, "to_id", other, "read", m.get("from_id").equals(uid) ? 1 : 0,
                            "time", m.get("created_at"), "avatar", them.get("avatar") == null ? null : s.url() + them.get("avatar"),
                            "nick", them.get("nick")));
                }
            }
            return reply(1, "成功", page(rows, page.isEmpty() ? 1 : Integer.parseInt(page)));
        }
        int other = Integer.parseInt(p.getOrDefault("to_id", "-1"));
        Map<String, Object> them = s.users.get(other);
        if (them == null) {
            return reply(0, "用户不存在", null);
        }
        switch (path) {
            case "api/v1/chat/user":
                return reply(1, "成功", them.get("nick"));
            case "api/v1/chat/send":
                if (p.getOrDefault("content", "").trim().isEmpty()) {
                    return reply(0, "请输入聊天内容", null);
                }
                s.messages.add(map("id", s.messages.size() + 1, "from_id", uid, "to_id", other, "content", p.get("content"),
                        "type", 0, "created_at", now()));
                return reply(1, "发送成功", null);
            case "api/v1/chat/details": {
                List<Object> between = new ArrayList<>();
                for (int i = s.messages.size() - 1; i >= 0; i--) {
                    Map<String, Object> m = s.messages.get(i);
                    if (m.get("from_id").equals(uid) && m.get("to_id").equals(other)
                            || m.get("from_id").equals(other) && m.get("to_id").equals(uid)) {
                        between.add(m);
                    }
                }
                Map<String, Object> page = page(between, Integer.parseInt(p.getOrDefault("page", "1")));
                page.remove("totalItems");
                return reply(1, "成功", page);
            }
            default:
                s.deletedUpTo.put(uid + ":" + other, s.messages.size());
                return reply(1, "删除成功", null);
        }
    }
}
