// Stand-in for the school server's database and file host storage: the state of seed.json, held and changed in memory.
package schoolapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class Store {
    static final String FILE_HOST = "http://files.example/";

    final JSONObject db;
    final Path files;
    private int uploads;

    Store(Path seed) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        files = Files.createTempDirectory("school-files");
        for (JSONObject f : list("files")) {
            Path p = files.resolve(f.getString("path"));
            Files.createDirectories(p.getParent());
            if (f.containsKey("png")) {
                BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = img.getGraphics();
                g.setColor(new Color(Integer.parseInt(f.getString("png"), 16)));
                g.fillRect(0, 0, 4, 4);
                ImageIO.write(img, "png", p.toFile());
            } else if (f.containsKey("text")) {
                Files.write(p, f.getString("text").getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] b = new byte[f.getIntValue("size")];
                for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31);
                Files.write(p, b);
            }
        }
    }

    List<JSONObject> list(String name) {
        return db.getJSONArray(name).toJavaList(JSONObject.class);
    }

    JSONArray array(String name) {
        return db.getJSONArray(name);
    }

    JSONObject find(String list, String key, Object value) {
        for (JSONObject o : list(list))
            if (String.valueOf(o.get(key)).equals(String.valueOf(value))) return o;
        return null;
    }

    int nextId(String list, String key) {
        int max = 0;
        for (JSONObject o : list(list)) max = Math.max(max, o.getIntValue(key));
        return max + 1;
    }

    String saveUpload(byte[] data, String filename) throws IOException {
        String ext = filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : ".jpg";
        String path = "upload/" + (++uploads) + ext;
        Files.createDirectories(files.resolve("upload"));
        Files.write(files.resolve(path), data);
        return FILE_HOST + path;
    }

    Path file(String path) {
        Path p = files.resolve(path);
        return path.isEmpty() || !Files.isRegularFile(p) ? null : p;
    }

    /** Items newest first (later in the list wins a tie), page of ten. */
    static List<JSONObject> page(List<JSONObject> items, int page) {
        List<JSONObject> l = new ArrayList<>(items);
        Collections.reverse(l);
        l.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("times")).reversed());
        return l.subList(Math.min(page * 10, l.size()), Math.min(page * 10 + 10, l.size()));
    }

    /** par of an item for the asking phone, from its list of {phone,name}. */
    static JSONObject par(JSONObject item, String key, String phone) {
        List<String> names = new ArrayList<>();
        int state = 0;
        for (JSONObject p : item.getJSONArray(key).toJavaList(JSONObject.class)) {
            names.add(p.getString("name"));
            if (p.getString("phone").equals(phone)) state = 1;
        }
        JSONObject par = new JSONObject();
        par.put("par_sum", String.valueOf(names.size()));
        par.put("par_list", names.isEmpty() ? null : String.join(",", names));
        par.put("state", state);
        return par;
    }

    static JSONObject read(JSONObject item) {
        JSONObject read = new JSONObject();
        read.put("read_list", item.getJSONArray("comments"));
        return read;
    }

    static void mark(JSONObject item, String key, String phone, String name, boolean on) {
        JSONArray l = item.getJSONArray(key);
        Predicate<Object> byPhone = p -> ((JSONObject) p).getString("phone").equals(phone);
        if (on && l.stream().anyMatch(byPhone)) throw new SchoolApiServer.Fail(400, "请勿重复操作");
        l.removeIf(byPhone);
        if (on) {
            JSONObject p = new JSONObject();
            p.put("phone", phone);
            p.put("name", name);
            l.add(p);
        }
    }

    static void comment(JSONObject item, String name, String content) {
        JSONObject c = new JSONObject();
        c.put("name", name);
        c.put("content", content);
        item.getJSONArray("comments").add(c);
    }
}
