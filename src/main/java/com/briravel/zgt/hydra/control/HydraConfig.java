/*
 * Carries the settings for one web page session: the URL, back-button and header flags, service
 * identity, orientation, full screen, an optional web size and a share switch. Instances come from
 * the nested Builder, whose setWebParam overloads each write a different group of fields and
 * return the builder for chaining. Fields an overload does not touch keep the defaults declared
 * here. The class is Serializable so that HydraManager can place it in an Intent extra under
 * HYDRA_THIS_CONFIG.
 */
package com.briravel.zgt.hydra.control;

import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.utils.GatewayConfig;

import java.io.Serializable;

/**
 * Hydra配置信息
 **/
public class HydraConfig implements Serializable {

    /**
     * Intent extra key that HydraManager uses when it passes this config to ScWebActivity.
     */
    public static final String HYDRA_THIS_CONFIG = "hydra_this_config";

    private String extra_url = "";  // url链接
    private String isLogin = "";
    private String isBack = "1"; //0不显示返回按钮，默认为1
    private String isAddHeader = "0"; //0不自动为url添加头部，默认0
    private String serviceName = "";
    /**
     * Only the Builder writes this field; the config exposes a getter but no setter for it.
     */
    private String whitelistReportSourceName = "";

    private String serviceId = "";
    private boolean isFullScreen = false; //是否全屏
    /**
     * Built from GatewayConfig.getBaseUrl() when the object is constructed, so the default
     * reflects the base URL at that moment, not when the page opens.
     */
    private String serviceIcon = GatewayConfig.getBaseUrl() + "/h5/img/logo.png";
    private String serviceDesc = "数字赋能 利企惠政";
    private String pageOrientation = "0";

    private String depName = "";
    private String type = "1";
    /**
     * Only the setWebParam(url, size) overload sets this to true. Otherwise it stays false and
     * size keeps its default of 250.
     */
    private boolean isSetWebSize = false;
    private int size = 250;

    private boolean isShowShare = true;


    public boolean isSetWebSize() {
        return isSetWebSize;
    }

    public void setSetWebSize(boolean setWebSize) {
        isSetWebSize = setWebSize;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * extra_url, isBack, isAddHeader and serviceName have getters but no public setters, so only
     * the nested Builder, which can reach the private fields, assigns them.
     */
    public String getExtra_url() {
        return extra_url;
    }



    public String getIsBack() {
        return isBack;
    }

    public String getIsAddHeader() {
        return isAddHeader;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getWhitelistReportSourceName() {
        return whitelistReportSourceName;
    }

    public boolean isShowShare() {
        return isShowShare;
    }

    public void setShowShare(boolean showShare) {
        isShowShare = showShare;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getPageOrientation() {
        return pageOrientation;
    }

    public void setPageOrientation(String pageOrientation) {
        this.pageOrientation = pageOrientation;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    /**
     * 构造器
     */
    public static class Builder {
        /**
         * Each Builder owns one config, and every method writes into it directly. create returns
         * that same object without copying it, so setters called after create still change the
         * returned config, and calling create twice yields the same instance.
         */
        private HydraConfig config;

        public Builder() {
            config = new HydraConfig();
        }

        /**
         * 设置参数
         *
         * @return this
         */
        public Builder setWebParam(String url) {
            config.extra_url = url;
            return this;
        }

        /**
         * Later calls overwrite earlier ones without resetting anything. For example,
         * setWebParam(a, 300) followed by setWebParam(b) leaves the URL as b while size stays 300
         * and isSetWebSize stays true.
         */
        public Builder setWebParam(String url,int size) {
            config.extra_url = url;
            config.isSetWebSize = true;
            config.size = size;
            return this;
        }

        public Builder setWebParam(String url, String isBack, String isAddHeader, String serviceName) {
            config.extra_url = url;
            config.isBack = isBack;
            config.isAddHeader = isAddHeader;
            config.serviceName = serviceName;
            return this;
        }

        public Builder setWebParam(String url, String isBack, String isAddHeader, String serviceName,boolean isFullScreen) {
            config.extra_url = url;
            config.isBack = isBack;
            config.isAddHeader = isAddHeader;
            config.serviceName = serviceName;
            config.isFullScreen = isFullScreen;
            return this;
        }

        /**
         * With five String arguments the fifth is stored as serviceId. The six-argument overload
         * reads its fifth and sixth as serviceIcon and serviceDesc instead, so the argument count
         * decides which fields are written.
         */
        public Builder setWebParam(String url, String isBack, String isAddHeader, String serviceName, String serviceId) {
            config.extra_url = url;
            config.isBack = isBack;
            config.isAddHeader = isAddHeader;
            config.serviceName = serviceName;
            config.serviceId = serviceId;
            return this;
        }

        public Builder setWebParam(String url, String isBack, String isAddHeader, String serviceName, String serviceIcon, String serviceDesc) {
            config.extra_url = url;
            config.isBack = isBack;
            config.isAddHeader = isAddHeader;
            config.serviceName = serviceName;
            config.serviceIcon = serviceIcon;
            config.serviceDesc = serviceDesc;
            return this;
        }

        public Builder setWebParam(String url, String isBack, String isAddHeader, String serviceName, String serviceId, String serviceIcon, String serviceDesc) {
            config.extra_url = url;
            config.isBack = isBack;
            config.isAddHeader = isAddHeader;
            config.serviceName = serviceName;
            config.serviceId = serviceId;
            config.serviceIcon = serviceIcon;
            config.serviceDesc = serviceDesc;
            return this;
        }

        public Builder setWebParam(String url, String isBack, String isAddHeader, String serviceName, String serviceId, String serviceIcon, String serviceDesc, String pageOrientation) {
            config.extra_url = url;
            config.isBack = isBack;
            config.isAddHeader = isAddHeader;
            config.serviceName = serviceName;
            config.serviceId = serviceId;
            config.serviceIcon = serviceIcon;
            config.serviceDesc = serviceDesc;
            config.pageOrientation = pageOrientation;
            return this;
        }

        /**
         * Copies id, picture, description, orientation and department name from the bean,
         * replacing the defaults with whatever it returns. The bean must not be null, or
         * bean.getId() throws a NullPointerException.
         */
        public Builder setWebParam(String url, String isBack, String isAddHeader, String serviceName, SourcesBean bean) {
            config.extra_url = url;
            config.isBack = isBack;
            config.isAddHeader = isAddHeader;
            config.serviceName = serviceName;
            config.serviceId = bean.getId();
            config.serviceIcon = bean.getPicture();
            config.serviceDesc = bean.getAppDesc();
            config.pageOrientation = bean.getPageOrientation();
            config.depName = bean.getDepName();
            return this;
        }


        /**
         * 设置是否允许分享至政务会议
         *
         * @param showShare true 政务会议中可见,false政务会议中不可见
         */
        public Builder showMeetingShare(boolean showShare) {
            config.isShowShare = showShare;
            return this;
        }


        /**
         * 用于白名单参数上传
         */
        public Builder setWhitelistReportSourceName(String whitelistReportSourceName) {
            config.whitelistReportSourceName = whitelistReportSourceName;
            return this;
        }

        /**
         * 构造实例
         *
         * @return HydraConfig实例
         */
        public HydraConfig create() {
            return config;
        }
    }
}
