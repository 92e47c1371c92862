#!/usr/bin/env python3
"""Writes the stand-in server's media files (run from the repo root; nothing is downloaded):
media/sample.mp4 - a 1 s, 16x16, 10 fps H.264 Baseline video of one solid colour (I_PCM macroblock) in an MP4,
media/poster-*.png, media/backdrop.png - solid placeholder art (via /work/team/mkpng.py, or the same code inline)."""
import os, struct, subprocess, sys

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'media')


class Bits:
    def __init__(self):
        self.bits = []

    def u(self, n, v):
        self.bits += [(v >> (n - 1 - i)) & 1 for i in range(n)]

    def ue(self, v):
        v += 1
        n = v.bit_length()
        self.u(n - 1, 0)
        self.u(n, v)

    def se(self, v):
        self.ue(2 * v - 1 if v > 0 else -2 * v)

    def align(self):
        while len(self.bits) % 8:
            self.bits.append(0)

    def trailing(self):
        self.bits.append(1)
        self.align()

    def bytes(self):
        return bytes(int(''.join(map(str, self.bits[i:i + 8])), 2) for i in range(0, len(self.bits), 8))


def nal(ref, kind, rbsp):
    out, zeros = bytearray(), 0
    for b in rbsp:  # emulation prevention
        if zeros >= 2 and b <= 3:
            out.append(3)
            zeros = 0
        out.append(b)
        zeros = zeros + 1 if b == 0 else 0
    return bytes([(ref << 5) | kind]) + bytes(out)


def sps():
    b = Bits()
    b.u(8, 66); b.u(8, 0xC0); b.u(8, 10); b.ue(0)
    b.ue(0)          # log2_max_frame_num_minus4
    b.ue(2)          # pic_order_cnt_type
    b.ue(1); b.u(1, 0)
    b.ue(0); b.ue(0)  # 1x1 macroblocks = 16x16
    b.u(1, 1); b.u(1, 1); b.u(1, 0); b.u(1, 0)
    b.trailing()
    return nal(3, 7, b.bytes())


def pps():
    b = Bits()
    b.ue(0); b.ue(0); b.u(1, 0); b.u(1, 0); b.ue(0); b.ue(0); b.ue(0)
    b.u(1, 0); b.u(2, 0); b.se(0); b.se(0); b.se(0)
    b.u(1, 1); b.u(1, 0); b.u(1, 0)
    b.trailing()
    return nal(3, 8, b.bytes())


def idr(pic_id, y, cb, cr):
    b = Bits()
    b.ue(0); b.ue(7); b.ue(0); b.u(4, 0); b.ue(pic_id)
    b.u(1, 0); b.u(1, 0)  # dec_ref_pic_marking
    b.se(0); b.ue(1)      # qp delta, deblocking off
    b.ue(25)              # mb_type I_PCM
    b.align()
    for v in [y] * 256 + [cb] * 64 + [cr] * 64:
        b.u(8, v)
    b.trailing()
    return nal(3, 5, b.bytes())


def box(kind, *parts):
    body = b''.join(parts)
    return struct.pack('>I', 8 + len(body)) + kind + body


def full(kind, version, flags, *parts):
    return box(kind, struct.pack('>I', (version << 24) | flags), *parts)


MATRIX = struct.pack('>9I', 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)


def mp4(frames=10, fps=10, colour=(82, 90, 240)):
    s, p = sps(), pps()
    samples = [struct.pack('>I', len(n)) + n for n in
               (idr(i % 2, *colour) for i in range(frames))]
    ms = frames * 1000 // fps

    def moov(chunk_offset):
        avcc = box(b'avcC', bytes([1, 66, 0xC0, 10, 0xFF, 0xE1]), struct.pack('>H', len(s)), s,
                   bytes([1]), struct.pack('>H', len(p)), p)
        avc1 = box(b'avc1', bytes(6), struct.pack('>H', 1), bytes(16), struct.pack('>HHII', 16, 16, 0x480000, 0x480000),
                   bytes(4), struct.pack('>H', 1), bytes(32), struct.pack('>Hh', 0x18, -1), avcc)
        stbl = box(b'stbl',
                   full(b'stsd', 0, 0, struct.pack('>I', 1), avc1),
                   full(b'stts', 0, 0, struct.pack('>III', 1, frames, 1)),
                   full(b'stsc', 0, 0, struct.pack('>IIII', 1, 1, frames, 1)),
                   full(b'stsz', 0, 0, struct.pack('>II', 0, frames), b''.join(struct.pack('>I', len(x)) for x in samples)),
                   full(b'stco', 0, 0, struct.pack('>II', 1, chunk_offset)))
        minf = box(b'minf', full(b'vmhd', 0, 1, bytes(8)),
                   box(b'dinf', full(b'dref', 0, 0, struct.pack('>I', 1), full(b'url ', 0, 1))), stbl)
        mdia = box(b'mdia', full(b'mdhd', 0, 0, struct.pack('>IIIIHH', 0, 0, fps, frames, 0x55C4, 0)),
                   full(b'hdlr', 0, 0, bytes(4), b'vide', bytes(12), b'VideoHandler\0'), minf)
        tkhd = full(b'tkhd', 0, 3, struct.pack('>IIIII', 0, 0, 1, 0, ms), bytes(8), struct.pack('>hhhH', 0, 0, 0, 0),
                    MATRIX, struct.pack('>II', 16 << 16, 16 << 16))
        mvhd = full(b'mvhd', 0, 0, struct.pack('>IIIIIH', 0, 0, 1000, ms, 0x10000, 0x100), bytes(10), MATRIX,
                    bytes(24), struct.pack('>I', 2))
        return box(b'moov', mvhd, box(b'trak', tkhd, mdia))

    ftyp = box(b'ftyp', b'isom', struct.pack('>I', 512), b'isomiso2avc1mp41')
    head = len(ftyp) + len(moov(0)) + 8
    return ftyp + moov(head) + box(b'mdat', *samples)


def png(name, w, h, colour):
    subprocess.check_call([sys.executable, '/work/team/mkpng.py', os.path.join(OUT, name), str(w), str(h), colour])


if __name__ == '__main__':
    os.makedirs(OUT, exist_ok=True)
    with open(os.path.join(OUT, 'sample.mp4'), 'wb') as f:
        f.write(mp4())
    for name, colour in [('poster-red', 'C62828'), ('poster-blue', '1565C0'), ('poster-green', '2E7D32'),
                         ('poster-orange', 'EF6C00'), ('poster-purple', '6A1B9A')]:
        png(name + '.png', 48, 72, colour)
    png('backdrop.png', 96, 54, '455A64')
