#!/bin/bash
# Builds the native stand-ins (stubs/native) into <target>/native, the folder to put on
# java.library.path, under the library names the app loads: Crypto (lib.biz.openssl.Crypto) and
# un7z (com.qualerel.un7z.AndUn7z, over Debian's libarchive).
set -e
cd "$(dirname "$0")/.."
target=${1:-target}
jhome=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" \
    -o "$target/native/libtacb_ccdreyfpgtho.so" stubs/native/crypto/crypto.c
gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" \
    -o "$target/native/libun7z.so" stubs/native/un7z/un7z.c -larchive
