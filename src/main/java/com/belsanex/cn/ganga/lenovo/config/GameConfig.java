/*
 * On the first getConfig, loads appId, privateInfo, payKey and a numbered product list from a
 * properties resource, then caches the result. Products go into the static list rather than the
 * instance, so callers must call getConfig before reading GameConfig.products. Any read or parse
 * error surfaces as an unchecked exception.
 */
package com.belsanex.cn.ganga.lenovo.config;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** The game's Lenovo settings, read once from lenovo_game.properties on the class path. */
public final class GameConfig {
	/** Filled by getConfig(). */
	public static List<ProductItem> products = new ArrayList<ProductItem>();
	private static GameConfig config;

	public String appId;
	public String privateInfo;
	public String payKey;

	public static synchronized GameConfig getConfig() {
		if (config == null) {
			Properties settings = new Properties();
			// Read through a UTF-8 Reader so that product names in Chinese load intact;
			// Properties.load on a raw InputStream would decode them as ISO-8859-1.
			try (Reader in = new InputStreamReader(
					GameConfig.class.getResourceAsStream("/lenovo_game.properties"), StandardCharsets.UTF_8)) {
				settings.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("lenovo_game.properties can't be read", e);
			}
			GameConfig loaded = new GameConfig();
			loaded.appId = settings.getProperty("appId");
			loaded.privateInfo = settings.getProperty("privateInfo");
			loaded.payKey = settings.getProperty("payKey");
			// Keys product.1, product.2 and so on are read up to the first gap, so product.3 is
			// never reached if product.2 is absent. Each value is name,price,waresId: "gold, 2500,
			// 3" gives ProductItem("gold", 2500, 3).
			for (int i = 1; settings.getProperty("product." + i) != null; i++) {
				String[] fields = settings.getProperty("product." + i).split(",");
				products.add(new ProductItem(fields[0].trim(), Integer.parseInt(fields[1].trim()),
						Integer.parseInt(fields[2].trim())));
			}
			config = loaded;
		}
		return config;
	}
}
