#!/bin/bash
# Builds the Crypto stand-in (stubs/native/crypto) into <target>/native, the folder to put on
# java.library.path, under the library name Crypto.loadLibrary asks for.
set -e
cd "$(dirname "$0")/.."
target=${1:-target}
jhome=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" \
    -o "$target/native/libtacb_ccdreyfpgtho.so" stubs/native/crypto/crypto.c
