/*
 * Stand-in for the lecture content server (the real one can't be had here). It answers every
 * method the app sends to AppCommon.SERVER_URL with JSON computed from the files in data/
 * (categories, lectures, tags, specials), and serves a placeholder image at every image path.
 * Start it alone with:  java stubs/server/ContentServer.java [port]   (default 18080)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {

	/** How many specials the home carousel (IndexSpeciallist) gets. */
	static final int INDEX_SPECIALS = 4;

	final List<String[]> categories; // id, parent, name, modified
	final List<String[]> lectures; // id, category, name, description, teacher, length, rating, hits, date, org
	final List<String[]> tags; // id, name, date
	final List<String[]> specials; // id, name, description, lecture ids
	final byte[] image;
	HttpServer server;

	ContentServer(File data) throws IOException {
		categories = read(new File(data, "categories.tsv"));
		lectures = read(new File(data, "lectures.tsv"));
		tags = read(new File(data, "tags.tsv"));
		specials = read(new File(data, "specials.tsv"));
		image = Files.readAllBytes(new File(data, "placeholder.png").toPath());
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("Content server on http://127.0.0.1:" + (args.length > 0 ? args[0] : "18080"));
	}

	/** Starts a server on 127.0.0.1 with the data files beside this source file. */
	public static ContentServer start(int port) throws IOException {
		File data = new File("stubs/server/data");
		ContentServer content = new ContentServer(data);
		content.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		content.server.createContext("/", content::handle);
		content.server.start();
		return content;
	}

	public void stop() {
		server.stop(0);
	}

	static List<String[]> read(File file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(file.toPath(), java.nio.charset.StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\t", -1));
			}
		}
		return rows;
	}

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/api")) {
				Map<String, String> q = query(ex.getRequestURI().getRawQuery());
				String host = "http://" + ex.getRequestHeaders().getFirst("Host");
				String body = answer(q, host);
				send(ex, body == null ? 404 : 200, "application/json; charset=utf-8",
						(body == null ? "{\"error\":\"unknown method\"}" : body).getBytes("UTF-8"));
			} else if (path.startsWith("/Web/big_img/") || path.startsWith("/Web/img/")
					|| path.startsWith("/UploadFile/") || path.startsWith("/sample/UploadFile/")) {
				send(ex, 200, "image/png", image);
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (RuntimeException e) {
			send(ex, 400, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return q;
	}

	/** The JSON answer to one method, or null for a method the server does not know. */
	String answer(Map<String, String> q, String host) {
		String method = q.get("method");
		if ("GetCourseType".equals(method)) {
			return lectureList(lectures, host, 0, 0);
		} else if ("SelectCourse".equals(method)) {
			return lectureList(filter(lectures, 0, q.get("courseid")), host, 0, 0);
		} else if ("SelectRelateCourse".equals(method)) {
			String[] lecture = find(lectures, q.get("courseid"));
			List<String[]> related = new ArrayList<String[]>();
			for (String[] l : lectures) {
				if (lecture != null && l[1].equals(lecture[1]) && !l[0].equals(lecture[0])) {
					related.add(l);
				}
			}
			return lectureList(related, host, 0, 0);
		} else if ("SelectTagList".equals(method)) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (String[] t : tags) {
				rows.add(row("TAG_ID", t[0], "TAG_NAME", t[1], "CREATE_DATE", t[2]));
			}
			return base(rows, rows.size());
		} else if ("CourseTypeList".equals(method)) {
			return lectureList(inCategory(q.get("coursetypeid")), host, 0, 0);
		} else if ("SelectTypeCourse".equals(method)) {
			return lectureList(inCategory(q.get("coursetypeid")), host, num(q, "pageSize"), num(q, "pageIndex"));
		} else if ("CourseType".equals(method)) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (String[] c : filter(categories, 1, q.get("coursetype"))) {
				rows.add(row("DICT_ID", c[0], "DICT_NAME", c[2], "DICT_PARENT", c[1], "MODIFY_DATE", c[3]));
			}
			return base(rows, rows.size());
		} else if ("SelectCourseCountHits".equals(method)) {
			List<String[]> byHits = new ArrayList<String[]>(lectures);
			Collections.sort(byHits, new Comparator<String[]>() {
				public int compare(String[] a, String[] b) {
					return Integer.parseInt(b[7]) - Integer.parseInt(a[7]);
				}
			});
			return lectureList(byHits, host, num(q, "pageSize"), num(q, "pageIndex"));
		} else if ("SelectCourseCountName".equals(method)) {
			List<String[]> found = new ArrayList<String[]>();
			for (String[] l : lectures) {
				if (l[2].contains(q.get("coursename"))) {
					found.add(l);
				}
			}
			return lectureList(found, host, num(q, "pageSize"), num(q, "pageIndex"));
		} else if ("IndexSpeciallist".equals(method)) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (String[] s : specials.subList(0, Math.min(INDEX_SPECIALS, specials.size()))) {
				rows.add(row("NEWS_SOURCE_ID", s[0], "NEWS_TITLE", s[1], "imgurl", specialImage(host, s)));
			}
			return base(rows, rows.size());
		} else if ("SelectSpecialList".equals(method)) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (String[] s : specials) {
				if (s[1].contains(q.get("specialename"))) {
					rows.add(special(host, s));
				}
			}
			return base(page(rows, num(q, "pageSize"), num(q, "pageIndex")), rows.size());
		} else if ("SelectSpecial".equals(method)) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (String[] s : filter(specials, 0, q.get("specialId"))) {
				rows.add(special(host, s));
			}
			return base(rows, rows.size());
		} else if ("SpecialCourseList".equals(method)) {
			return lectureList(ofSpecial(q.get("specialid")), host, 0, 0);
		} else if ("SpecialSessionList".equals(method)) {
			StringBuilder json = new StringBuilder("[");
			for (String[] l : page(ofSpecial(q.get("specialid")), 10, num(q, "pageIndex"))) {
				json.append(json.length() > 1 ? "," : "").append(json(row("sessionId", l[0],
						"sessionImg", lectureImage(host, l), "sessionName", l[2])));
			}
			return json.append("]").toString();
		}
		return null;
	}

	static int num(Map<String, String> q, String key) {
		return Integer.parseInt(q.get(key));
	}

	static List<String[]> filter(List<String[]> rows, int column, String value) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] r : rows) {
			if (r[column].equals(value)) {
				found.add(r);
			}
		}
		return found;
	}

	static String[] find(List<String[]> rows, String id) {
		List<String[]> found = filter(rows, 0, id);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The lectures of a category and of its sub-categories. */
	List<String[]> inCategory(String id) {
		List<String> ids = new ArrayList<String>();
		ids.add(id);
		for (String[] c : filter(categories, 1, id)) {
			ids.add(c[0]);
		}
		List<String[]> found = new ArrayList<String[]>();
		for (String[] l : lectures) {
			if (ids.contains(l[1])) {
				found.add(l);
			}
		}
		return found;
	}

	List<String[]> ofSpecial(String id) {
		List<String[]> found = new ArrayList<String[]>();
		String[] special = find(specials, id);
		if (special != null) {
			for (String lectureId : special[3].split(",")) {
				found.add(find(lectures, lectureId));
			}
		}
		return found;
	}

	/** Page pageIndex (1-based) of pageSize rows; a size of 0 means all rows. */
	static <T> List<T> page(List<T> rows, int pageSize, int pageIndex) {
		if (pageSize <= 0) {
			return rows;
		}
		int from = Math.max(0, (pageIndex - 1) * pageSize);
		return from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), from + pageSize));
	}

	String lectureList(List<String[]> found, String host, int pageSize, int pageIndex) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (String[] l : page(found, pageSize, pageIndex)) {
			String[] category = find(categories, l[1]);
			rows.add(row("LECTURE_ID", l[0], "LECTURE_NAME", l[2], "LECTURE_KEY", l[2], "LECTURE_DESC", l[3],
					"LECTURE_TEACHER", l[4], "CourseLenth", l[5], "LECTURE_LENTH", l[5], "LECTURE_POINT", l[6],
					"HITS", l[7], "CREATE_DATE", l[8], "Orgname", l[9], "LECTURE_SORT", l[1],
					"CourseSortName", category[2], "CourseParent", category[1], "IS_ADMIN_RECOMMEND",
					Integer.parseInt(l[7]) >= 500 ? "1" : "0", "imgurl", lectureImage(host, l),
					"VIDEOPATH", host + "/video/" + l[0] + ".mp4"));
		}
		return base(rows, found.size());
	}

	static String lectureImage(String host, String[] lecture) {
		return host + "/Web/img/" + lecture[0] + ".png";
	}

	static String specialImage(String host, String[] special) {
		return host + "/UploadFile/special/" + special[0] + ".png";
	}

	Map<String, Object> special(String host, String[] s) {
		return row("SPACIAL_ID", s[0], "SPECIAL_NAME", s[1], "SPECIAL_DESC", s[2],
				"SPECIAL_COUNT", String.valueOf(s[3].split(",").length), "imgurl", specialImage(host, s));
	}

	static Map<String, Object> row(Object... pairs) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], pairs[i + 1]);
		}
		return row;
	}

	/** {"BaseData":[...],"BaseCount":[{"Count":"total"}]} */
	static String base(List<Map<String, Object>> rows, int total) {
		StringBuilder json = new StringBuilder("{\"BaseData\":[");
		for (int i = 0; i < rows.size(); i++) {
			json.append(i > 0 ? "," : "").append(json(rows.get(i)));
		}
		return json.append("],\"BaseCount\":[{\"Count\":\"").append(total).append("\"}]}").toString();
	}

	static String json(Map<String, Object> row) {
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, Object> e : row.entrySet()) {
			json.append(json.length() > 1 ? "," : "").append(quote(e.getKey())).append(':')
					.append(quote(String.valueOf(e.getValue())));
		}
		return json.append('}').toString();
	}

	static String quote(String s) {
		StringBuilder q = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				q.append('\\').append(c);
			} else if (c < 0x20) {
				q.append(String.format("\\u%04x", (int) c));
			} else {
				q.append(c);
			}
		}
		return q.append('"').toString();
	}
}
