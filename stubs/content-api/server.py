#!/usr/bin/env python3
"""Stand-in for the content API that the app reads at R.string.host.

The real API can't be had here. This server answers every path that ChannelsService, VideoService,
ShowsService and MediaService call with {"data": ...} looked up in a catalog file (JSON, read anew
on each request, so it can be edited while the server runs), and serves the placeholder images in
images/. A path or id that the catalog lacks gets 404.

    python3 stubs/content-api/server.py [PORT [CATALOG]]    (defaults: 8080, catalog.json here)
"""
import json
import mimetypes
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
CATALOG = sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, 'catalog.json')


def without_episodes(show):
    return {key: value for key, value in show.items() if key != 'episodes'}


def lookup(catalog, parts):
    """The data for a path split into its segments, or None where the catalog has none."""
    shows = {show['id']: show for show in catalog['shows']}
    if parts == ['video']:
        return catalog['channels']
    if len(parts) == 3 and parts[0] == 'video' and parts[2] == 'schedule':
        return catalog['schedules'].get(parts[1])
    if parts == ['inmotion', 'videos']:
        return catalog['inmotion_videos']
    if parts == ['inmotion']:
        return catalog['inmotion']
    if parts == ['shows']:
        return [without_episodes(show) for show in catalog['shows']]
    if parts[0] == 'shows':
        show = shows.get(parts[1]) if len(parts) in (2, 3) else None
        if show is None:
            return None
        if len(parts) == 2:
            return without_episodes(show)
        if parts[2] == 'episodes':
            return show['episodes']
        return next((episode for episode in show['episodes'] if episode['id'] == parts[2]), None)
    if parts == ['media']:
        return catalog['media']
    if len(parts) == 1:
        return catalog['listings'].get(parts[0])
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        parts = [part for part in self.path.split('?')[0].split('/') if part]
        if len(parts) == 2 and parts[0] == 'images':
            image = os.path.join(HERE, 'images', os.path.basename(parts[1]))
            if os.path.isfile(image):
                with open(image, 'rb') as f:
                    return self.answer(200, mimetypes.guess_type(image)[0], f.read())
            return self.answer(404, 'text/plain', b'not found')
        with open(CATALOG, encoding='utf-8') as f:
            data = lookup(json.load(f), parts) if parts else None
        if data is None:
            return self.answer(404, 'text/plain', b'not found')
        self.answer(200, 'application/json', json.dumps({'data': data}).encode('utf-8'))

    def answer(self, status, content_type, body):
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
