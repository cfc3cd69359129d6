/*
 * Maps ticket or credential type IDs to Chinese display names through one chain of exact,
 * case-sensitive string comparisons, falling back to the ID itself when nothing matches.
 */
package common.exhibition.utils;

import android.text.TextUtils;

/**
 * 一些使用频繁, 简单的通用方法集合
 */
public class CommonUtility {

    /**
     * 将证件类型ID转换为显示名称，未知的ID原样返回
     */
    public static String ticketIdToName(String ticketId){
        // Assigned in every branch of the chain below, and the first comparison that matches
        // decides the name.
        String ticketName;
        // TextUtils.equals is null-safe, so a null ID matches none of these literals, reaches the
        // final else and comes back as null. The two speaker IDs share the VIP label.
        if(TextUtils.equals(ticketId, "VIP") ||
                TextUtils.equals(ticketId, "ConfirmedSpeaker") ||
                TextUtils.equals(ticketId, "Speaker")){
            ticketName = "VIP贵宾";
        }else if(TextUtils.equals(ticketId, "Gold")){
            ticketName = "金牌门票";
        }else if(TextUtils.equals(ticketId, "Silver")){
            ticketName = "银牌门票";
        }else if(TextUtils.equals(ticketId, "Session")){
            ticketName = "铜牌门票";
        }else if(TextUtils.equals(ticketId, "Expo")){
            ticketName = "展览票";
        }else if(TextUtils.equals(ticketId, "Expo")){
            ticketName = "展览票";
        }else if(TextUtils.equals(ticketId, "SponsorExhibitor")){
            ticketName = "展商证";
        }else if(TextUtils.equals(ticketId, "Media")){
            ticketName = "媒体票";
        }else if(TextUtils.equals(ticketId, "Organizer")){
            ticketName = "主办方";
        }else if(TextUtils.equals(ticketId, "Staff")){
            ticketName = "工作人员";
        }else if(TextUtils.equals(ticketId, "Volunteer")){
            ticketName = "志愿者";
        }else if(TextUtils.equals(ticketId, "ESpaceA")){
            ticketName = "金牌门票";
        }else if(TextUtils.equals(ticketId, "ESpaceB")){
            ticketName = "银牌门票";
        }else if(TextUtils.equals(ticketId, "ESpaceC")){
            ticketName = "展览票";
        }else if(TextUtils.equals(ticketId, "entertainment")){
            ticketName = "全球泛娱乐及移动应用全球化峰会";
        }else if(TextUtils.equals(ticketId, "BirdNestTech")){
            ticketName = "鸟巢体娱科技峰会";
        }else if(TextUtils.equals(ticketId, "InternetMovie")){
            ticketName = "互联网电影峰会";
        }else if(TextUtils.equals(ticketId, "g-startup")){
            ticketName = "G-Startup创新创业大赛";
        }else if(TextUtils.equals(ticketId, "bigdata")){
            ticketName = "云与大数据峰会";
        }else if(TextUtils.equals(ticketId, "Education")){
            ticketName = "移动教育峰会";
        }else if(TextUtils.equals(ticketId, "EnterpriseSecurity")){
            ticketName = "企业级移动应用及安全峰会";
        }else if(TextUtils.equals(ticketId, "finance")){
            ticketName = "互联网金融峰会";
        }else if(TextUtils.equals(ticketId, "healthcare")){
            ticketName = "移动医疗健康论坛";
        }else if(TextUtils.equals(ticketId, "Mayor")){
            ticketName = "全球市长创新论坛";
        }else if(TextUtils.equals(ticketId, "MMS")){
            ticketName = "全球移动营销峰会";
        }else if(TextUtils.equals(ticketId, "MobileCatering")){
            ticketName = "餐饮移动互联网高峰论坛";
        }else if(TextUtils.equals(ticketId, "retail")){
            ticketName = "未来零售峰会";
        }else if(TextUtils.equals(ticketId, "robotics")){
            ticketName = "全球智能机器人大会";
        }else if(TextUtils.equals(ticketId, "samrtcars")){
            ticketName = "全球智能汽车峰会";
        }else if(TextUtils.equals(ticketId, "samrtlife")){
            ticketName = "全球智能生活峰会";
        }else if(TextUtils.equals(ticketId, "VR")){
            ticketName = "全球VR峰会";
        }else if(TextUtils.equals(ticketId, "InnovationAgriculture")){
            ticketName = "创新农业论坛";
        }else if(TextUtils.equals(ticketId, "India")){
            ticketName = "印度专场";
        }else if(TextUtils.equals(ticketId, "UC")){
            ticketName = "阿里信息服务新生态战略发布会";
        }else if(TextUtils.equals(ticketId, "QualcommDay")){
            ticketName = "Qualcomm中国创新峰会";
        }else if(TextUtils.equals(ticketId, "QualcommInvestment")){
            ticketName = "2016前沿科技投资创业CEO论坛";
        }else if(TextUtils.equals(ticketId, "FrontierTech")){
            ticketName = "2016前沿科技投资创业CEO论坛";
        }else if(TextUtils.equals(ticketId, "QualcommPDbank")){
            ticketName = "2016前沿科技投资创业CEO论坛";
        }else if(TextUtils.equals(ticketId, "TecentLive")){
            // The escaped quotes are part of the displayed name.
            ticketName = "\"腾讯直播+\"论坛";
        }else if(TextUtils.equals(ticketId, "QQBrowser")){
            ticketName = "腾讯品牌发布会";
        }else if(TextUtils.equals(ticketId, "TecentNextIdea")){
            ticketName = "腾讯品牌发布会";
        }else if(TextUtils.equals(ticketId, "Tencent")){
            ticketName = "腾讯品牌发布会";
        }else if(TextUtils.equals(ticketId, "WeChat")){
            ticketName = "微信支付2016智慧生活峰会";
        }else if(TextUtils.equals(ticketId, "Phoenix")){
            ticketName = "凤凰移动新媒体论坛";
        }else if(TextUtils.equals(ticketId, "GMICMobileInternetStrategy")){
            ticketName = "GMIC移动互联战略论坛";
        }else if(TextUtils.equals(ticketId, "BeyondSuccessCampus")){
            ticketName = "校园创业大咖秀论坛";
        }else if(TextUtils.equals(ticketId, "VoTech")){
            ticketName = "未来家庭娱乐主题论坛";
        }else if(TextUtils.equals(ticketId, "Liepin")
                || TextUtils.equals(ticketId, "CheetahMobile")
                || TextUtils.equals(ticketId, "AliBaichuan")){
            ticketName = "银牌门票";
        }else{
            ticketName = ticketId;
        }
        return ticketName;
    }

}
