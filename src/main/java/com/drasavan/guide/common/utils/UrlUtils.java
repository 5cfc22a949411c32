package com.drasavan.guide.common.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 有关URL字符串的处理
 * 
 */
public class UrlUtils {

	/**
	 * 输入一个不带参数的url，返回一个可用的在其尾部自动添加"?"的基础url，用于添加params实现完整uri
	 * @param url
	 * @return
     */
	public static String getBaseUrl(String url) {

		// A null or empty url gives "" rather than a bare "?".
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		// Examples: "a" becomes "a?", "a?x=1" becomes "a?x=1&", and "a?x=1&" is returned
		// unchanged.
		if (url.indexOf("?") == -1) {
			//表示不含有参数，需要添加"?"
			url += "?";
		} else {
			//表示有参数，需要判断url
			if (!(url.lastIndexOf("?") == url.length() - 1 || url.charAt(url.length() - 1) == '&')) {
				//表示不是以"?"或"&"结尾的，需要添加"&"
				url += "&";
			}
		}

		return url;
	}


	/**
	 * 根据url中的k返回对应v的值，返回结果为空字符串表示无对应k值项
	 * @return
     */
	public static String getUrlValue(String url, String key) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)){
			return "";
		}

		Map<String, String> map = getUrlValues(url);
		if (map != null && map.containsKey(key)){
			return map.get(key);
		}

		return "";
	}

	/**
	 * 输入一个URL形式的字符串，返回其中所有的参数字典
	 * @param _url 要截取的url字符串
	 * @return url参数结果字典，返回null表示url中没有参数
	 */
	public static Map<String, String> getUrlValues(String _url){

		if (TextUtils.isEmpty(_url)){
			return null;
		}

		final String url = _url.trim();
		// Only the text between the first "?" and any second "?" is read as parameters.
		String[] params = url.split("[?]");
		if (url.length() <= 1 || params.length <= 1 || params[1] == null){
			//url没有参数
			return null;
		}

		String key, value;
		final String param = params[1];
		if (TextUtils.isEmpty(param)){
			//url的参数为空
			return null;
		}
		Map<String, String> result = new HashMap<>();
		// Text after "?" that has no "=" (for example "a&b") gives an empty map, not null.
		if (param.indexOf("&") > -1 && param.indexOf("=") > -1){
			//一个或多个参数的情况
			String[] ks = param.split("&");
			for(String k : ks){
				String[] values = k.split("=", 2);
				key = values[0];
				// A pair without "=" is stored with the value "".
				value = values.length > 1 ? values[1] : "";
				result.put(key, value);
			}
		} else if (param.indexOf("=") > -1) {
			//只有一个参数的情况
			String[] ks = param.split("=", 2);
			key = ks[0];
			value = ks.length > 1 ? ks[1] : "";
			result.put(key, value);
		}

		return result;
	}

	/**
	 * 输入url,替换内部指定参数
	 * @param url
	 * @return
     */
	public static String replaceUrlValue(String url, String key, String reValue){
		if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key) && url.contains(key)){
			// Key and value are quoted, so regex characters in them are taken literally. Every
			// "key=..." parameter is replaced, but not "uid=..." for key "id"; for example
			// ("p?id=1&x=2", "id", "9") gives "p?id=9&x=2".
			return url.replaceAll("(?<![^?&])("+ Pattern.quote(key) +"=[^&]*)", Matcher.quoteReplacement(key +"="+ reValue));
		}
		return url;
	}
}
