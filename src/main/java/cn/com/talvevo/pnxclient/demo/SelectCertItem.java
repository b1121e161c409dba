/*
 * Wraps an optional CertEntry for display in the certificate spinner. Each getter returns a
 * labelled string. With no entry, the subject is "无证书" and the other getters return empty strings.
 */
package cn.com.talvevo.pnxclient.demo;

import cn.com.talvevo.pnxclient.pojo.CertEntry;

import java.text.SimpleDateFormat;

/**
 * 
 * <p>
 * 用于下拉列表中证书的展示
 * </p>
 * 
 */
public class SelectCertItem
{
    private CertEntry certEntry = null;

    public SelectCertItem(){}
    public SelectCertItem(CertEntry cert){certEntry=cert;}
    public CertEntry getCertEntry(){return certEntry;}

    // 后面都是用于下拉菜单中显示的信息提取方法
    public String getSubject()
    { 
    	if (certEntry==null)
    		return "无证书";
        return certEntry.getSubject(); 
    }
    public String getSerialNum()
    { 
    	if (certEntry==null)
    		return "";
        // The serial number is shown in hexadecimal, e.g. 255 becomes "序列号：ff".
        return "序列号："+certEntry.getSerialNumber().toString(16); 
    }
    public String getIssuer()
    { 
    	if (certEntry==null)
    		return "";
        return "颁发者："+certEntry.getIssuer(); 
    }
    public String getTime()
    { 
    	if (certEntry==null)
    		return "";
    	// A new formatter is made on each call; the result reads "有效期：start到end" with both dates
    	// as yyyy-MM-dd.
    	SimpleDateFormat dataFormat=new SimpleDateFormat("yyyy-MM-dd");
        return "有效期："+ dataFormat.format(certEntry.getNotBefore())+"到"+dataFormat.format(certEntry.getNotAfter());
    }
}
