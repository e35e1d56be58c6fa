/*
 * Stand-in for the app's own backend (see ShopServer): the plain pages the app shows in its web
 * views. Their links call the app's JavaScript bridge, StarterActivityMessager.
 */
package backend;

import static backend.ShopServer.TOKEN;
import static backend.ShopServer.userId;

import java.util.Map;

final class Pages {

    private Pages() {
    }

    static String page(ShopServer s, String path, Map<String, String> p) {
        StringBuilder html = new StringBuilder();
        switch (path) {
            case "api/v1/index/html":
                html.append("<h3>最新任务</h3><p>所在地区：<script>document.write(StarterActivityMessager.startCity())</script></p>");
                tasks(s, html, null);
                break;
            case "api/v1/class/html":
                for (Map.Entry<Integer, String> trade : s.trades.entrySet()) {
                    html.append("<h3>").append(esc(trade.getValue())).append("</h3>");
                    tasks(s, html, trade.getKey());
                }
                break;
            case "api/v1/find/html":
                html.append(link("消息", "startChatListActivity()")).append(link("提现", "startWithdrawalActivity()"))
                        .append(link("充值", "startPayActivity()"));
                break;
            case "api/v1/user/html":
                html.append(link("我的资料", "startMyDataActivity()")).append(link("认证", "startCertificationActivity()"))
                        .append(link("我的任务", "startMyOrderActivity('我的任务', '" + s.url() + "api/v1/task/mine/html?token="
                                + TOKEN + "&user_id=' + StarterActivityMessager.startUserId())"))
                        .append(link("消息", "startChatListActivity()")).append(link("提现", "startWithdrawalActivity()"))
                        .append(link("充值", "startPayActivity()")).append(link("设置", "startSetActivity()"))
                        .append(link("客服电话", "startCall('4008000000')"));
                break;
            case "api/v1/task/html":
                for (Map<String, Object> task : s.tasks) {
                    if (String.valueOf(task.get("id")).equals(p.get("id"))) {
                        html.append("<h3>").append(esc(task.get("name"))).append("</h3><img src=\"").append(s.url())
                                .append(esc(task.get("image"))).append("\" width=\"100%\"><p>").append(esc(task.get("trade")))
                                .append(" · ").append(esc(task.get("classs"))).append("</p><p>奖励：").append(esc(task.get("money")))
                                .append("2".equals(String.valueOf(task.get("type"))) ? "%" : "元").append("</p><p>")
                                .append(esc(task.get("description"))).append("</p>")
                                .append(link("联系发布者", "startChatDetailsActivity('" + task.get("user_id") + "')"));
                    }
                }
                html.append(link("返回", "startOverActivity()"));
                break;
            case "api/v1/task/mine/html":
                for (Map<String, Object> task : s.tasks) {
                    if (task.get("user_id").equals(userId(p))) {
                        StringBuilder args = new StringBuilder();
                        for (String key : new String[]{"name", "image", "trade", "trade_id", "classs", "classs_id", "type",
                                "money", "description", "id"}) {
                            // The amend screen shows the image by its address: the full URL.
                            Object value = key.equals("image") ? s.url() + task.get(key) : task.get(key);
                            args.append(args.length() == 0 ? "'" : ", '").append(js(value)).append("'");
                        }
                        html.append("<p>").append(esc(task.get("name"))).append("</p>")
                                .append(link("修改", "startAmendTaskActivity(" + args + ")"));
                    }
                }
                break;
            case "api/v1/about/html":
                html.append("<h3>关于我们</h3><p>一个发布和承接推广任务的市场。</p>");
                break;
            case "api/v1/agreement/html":
                html.append("<h3>用户协议</h3><p>认证资料须真实有效；发布的任务须合法合规。</p>");
                break;
            default:
                html.append("<p>页面不存在</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>";
    }

    /** Links to the tasks, newest first; of one trade, or of all when trade is null. */
    private static void tasks(ShopServer s, StringBuilder html, Integer trade) {
        for (Map<String, Object> task : Business.search(s, "")) {
            if (trade == null || trade.equals(task.get("trade_id"))) {
                html.append(link(String.valueOf(task.get("name")),
                        "startNewHtmlActivity('" + js(task.get("name")) + "', '" + Business.taskPage(s, task) + "')"));
            }
        }
    }

    private static String link(String label, String bridgeCall) {
        return "<p><a href=\"javascript:StarterActivityMessager." + esc(bridgeCall) + "\">" + esc(label) + "</a></p>";
    }

    private static String js(Object value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    private static String esc(Object value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
