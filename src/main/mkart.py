#!/usr/bin/python3
"""Writes the placeholder art of the app's image buttons into res/drawable (nothing is downloaded): one solid shape
each with a short word for what the button does. Needs Debian's python3-pil and fonts-dejavu-core."""
import os
from PIL import Image, ImageDraw, ImageFont

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'res', 'drawable')
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'


def button(name, word, shape, colour, text, size=48):
    image = Image.new('RGBA', (size, size), (0, 0, 0, 0))
    draw = ImageDraw.Draw(image)
    (draw.ellipse if shape == 'disc' else draw.rectangle)((0, 0, size - 1, size - 1), fill=colour)
    font = ImageFont.truetype(FONT, size // 2)
    while draw.textlength(word, font=font) > size - 8:
        font = ImageFont.truetype(FONT, font.size - 1)
    draw.text((size / 2, size / 2), word, font=font, fill=text, anchor='mm')
    image.save(os.path.join(OUT, name + '.png'))


if __name__ == '__main__':
    button('nabhujayai_ic_close_white_24dp', 'Close', 'disc', '#C62828', '#FFFFFF')
    button('nabhujayai_ic_bookmark_border_white_24dp', 'Save', 'square', '#616161', '#FFFFFF')
    button('nabhujayai_ic_bookmark_white_24dp', 'Saved', 'square', '#FFC107', '#212121')
    button('nabhujayai_baseline_keyboard_arrow_left_white_36dp', 'Back', 'square', '#ECEFF1', '#1F2A44', 36)
