"""Stand-in for the app's backend server, which can't be had.

It does the calls' real work on a local store: paged user lists, version
checks against a configured latest version, and small generated PNG images.
Python 3.11 standard library only.

    python3 stubs/server/server.py [--port 18087] [--latest-version 1.0.0]
"""
import argparse
import json
import struct
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HOST = "127.0.0.1"


def png(rgb, size=32):
    """A size x size solid-colour RGB PNG."""
    def chunk(kind, body):
        return (struct.pack(">I", len(body)) + kind + body
                + struct.pack(">I", zlib.crc32(kind + body) & 0xFFFFFFFF))
    row = b"\x00" + bytes(rgb) * size
    ihdr = struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", ihdr)
            + chunk(b"IDAT", zlib.compress(row * size)) + chunk(b"IEND", b""))


def parse_version(text):
    """'1.0.10' -> (1, 0, 10); None if not dot-separated integers."""
    try:
        parts = tuple(int(p) for p in text.strip().split("."))
    except (AttributeError, ValueError):
        return None
    return parts if parts and all(p >= 0 for p in parts) else None


def older(a, b):
    """True when version tuple a < b, missing parts counting as 0."""
    n = max(len(a), len(b))
    return a + (0,) * (n - len(a)) < b + (0,) * (n - len(b))


class Handler(BaseHTTPRequestHandler):
    base = users = latest = None  # set in main()

    def log_message(self, *args):
        pass

    def send(self, status, body, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def reply(self, code, msg, data=None, status=200):
        body = json.dumps({"code": code, "msg": msg, "data": data},
                          ensure_ascii=False).encode("utf-8")
        self.send(status, body, "application/json; charset=utf-8")

    def not_found(self):
        self.reply(404, "not found", None, 404)

    def do_GET(self):
        path = self.path.split("?", 1)[0]
        if path == "/update.png":
            return self.send(200, png((0x32, 0x99, 0xFF)), "image/png")
        if path.startswith("/face/") and path.endswith(".png"):
            n = path[len("/face/"):-len(".png")]
            if n.isdigit():
                n = int(n)
                rgb = ((n * 67) % 256, (n * 131) % 256, (n * 199) % 256)
                return self.send(200, png(rgb), "image/png")
        self.not_found()

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8", "replace")
        form = {k: v[0] for k, v in parse_qs(raw, keep_blank_values=True).items()}
        path = self.path.split("?", 1)[0]
        if path in ("/register", "/editInfo", "/homeData", "/upload"):
            return self.reply(200, "ok")
        if path == "/getUserList":
            return self.user_list(form)
        if path == "/checkAppVersion":
            return self.check_version(form)
        self.not_found()

    def user_list(self, form):
        nums = {}
        for name in ("page", "size"):
            try:
                nums[name] = int(form[name])
            except KeyError:
                return self.reply(400, f"missing {name}")
            except ValueError:
                return self.reply(400, f"{name} is not an integer")
        page, size = nums["page"], nums["size"]
        if page < 0:
            return self.reply(400, "page must be >= 0")
        if not 1 <= size <= 100:
            return self.reply(400, "size must be in 1..100")
        self.reply(200, "ok", self.users[page * size:(page + 1) * size])

    def check_version(self, form):
        mine = parse_version(form.get("app_version"))
        if mine is None:
            return self.reply(400, "missing or bad app_version")
        latest = self.latest
        self.reply(1000, "ok", {
            "title": f"发现新版本 {latest}",
            "description": f"版本 {latest} 已发布，修复了已知问题，体验更流畅。",
            "app_download_url": f"{self.base}/download/app-{latest}.apk",
            "color": "#3299FF",
            "background_image": f"{self.base}/update.png",
            "app_channel_status": "2" if older(mine, parse_version(latest)) else "1",
        })


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--port", type=int, default=18087)
    ap.add_argument("--latest-version", default="1.0.0")
    args = ap.parse_args()
    if parse_version(args.latest_version) is None:
        ap.error("--latest-version must look like 1.2.3")
    server = ThreadingHTTPServer((HOST, args.port), Handler)
    port = server.server_address[1]
    Handler.base = f"http://{HOST}:{port}"
    Handler.latest = args.latest_version.strip()
    Handler.users = [{"userId": i, "nick": f"路友{i:03d}",
                      "face": f"{Handler.base}/face/{i}.png"} for i in range(1, 601)]
    print(f"stand-in server on {Handler.base}", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
