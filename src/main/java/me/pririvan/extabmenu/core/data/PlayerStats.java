/*
 * Player profile figures are parsed from a JSON string and turned into display components.
 * fromJson reads the plain fields and the nested status object, and formComponents renders each
 * value as text in one shared font style.
 */
package me.pririvan.extabmenu.core.data;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.pririvan.extabmenu.side.client.screen.fonts.FontContainer;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class PlayerStats {
    private final String registrationDate;
    private final int balance;
    private final int coins;
    private final int monthOnline;
    private final int totalOnline;
    private final PlayerStatus status;

    public PlayerStats(String registrationDate, int balance, int coins, int monthOnline, int totalOnline, PlayerStatus status) {
        this.registrationDate = registrationDate;
        this.balance = balance;
        this.coins = coins;
        this.monthOnline = monthOnline;
        this.totalOnline = totalOnline;
        this.status = status;
    }

    /**
     * Returns six components in a fixed order: registration date, balance with the " руб." suffix,
     * coins, month online, total online and status title. The status color is not used here; it is
     * reached through getStatus.
     */
    public Component[] formComponents() {
        Style style = Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_MEDIUM);
        return new Component[] {
            Component.m_237113_(registrationDate).m_130948_(style),
            Component.m_237113_(balance + " руб.").m_130948_(style),
            Component.m_237113_(String.valueOf(coins)).m_130948_(style),
            Component.m_237113_(String.valueOf(monthOnline)).m_130948_(style),
            Component.m_237113_(String.valueOf(totalOnline)).m_130948_(style),
            Component.m_237113_(status.status()).m_130948_(style)
        };
    }

    public PlayerStatus getStatus() {
        return status;
    }

    public static PlayerStats fromJson(String json) {
        JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
        // Keeps only the first ten characters, so a shorter value throws
        // StringIndexOutOfBoundsException. For this key and every other key read here, a missing
        // key makes get return null and the next call throw NullPointerException.
        String registrationDate = jsonObject.get("reg_date").getAsString().substring(0, 10);
        int balance = jsonObject.get("rubles").getAsInt();
        int coins = jsonObject.get("coins").getAsInt();
        int monthOnline = jsonObject.get("month_online").getAsInt();
        int totalOnline = jsonObject.get("all_time_online").getAsInt();
        JsonObject statusJson = jsonObject.get("status").getAsJsonObject();
        String statusTitle = statusJson.get("title").getAsString();
        // Every '#' is removed before parsing in base 16, so "#FF8800" becomes "FF8800", which is
        // 16746496. Eight digits above 7FFFFFFF, such as "FFFFFFFF", overflow int and throw
        // NumberFormatException.
        String colorHex = statusJson.get("color").getAsString().replace("#", "");
        int statusColor = Integer.parseInt(colorHex, 16);

        PlayerStatus status = new PlayerStatus(statusTitle, statusColor);

        return new PlayerStats(registrationDate, balance, coins, monthOnline, totalOnline, status);
    }

}
